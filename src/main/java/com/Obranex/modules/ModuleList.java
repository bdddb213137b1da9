/*
 * Returns a new fixed-size list of six Package instances, FileSystemPackage among them, in the
 * order given.
 */
package com.Obranex.modules;

import expo.modules.filesystem.FileSystemPackage;

import f.a.a.b_2;

import org.unimodules.core.interfaces.Package;

import java.util.Arrays;
import java.util.List;

public class ModuleList {

  public List<Package> getModules() {
    return Arrays.<Package>asList(new b_2(), new FileSystemPackage(), new f.a.b.b_2(), new f.a.d.b_2(), new f.a.e.c_2(), new f.a.g.i_2());
  }
}
