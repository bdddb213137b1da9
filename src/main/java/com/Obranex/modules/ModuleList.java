package com.Obranex.modules;

import expo.modules.filesystem.c_2;

import f.a.a.b_2;

import i.d.a.k.i_2;

import java.util.Arrays;
import java.util.List;

public class ModuleList {

  /**
   * Builds a new list on each call, always holding these six instances in this order.
   */
  public List<i_2> getModules() {
    return Arrays.<i_2>asList(new b_2(), new c_2(), new f.a.b.b_2(), new f.a.d.b_2(), new f.a.e.c_2(), new f.a.g.i_2());
  }
}
