/* Stand-in for the permission library Acp's listener (known to the app by this name). */
package com.mylhyl.acp;

import java.util.List;

public interface b_2 {

    void a();

    void b(List<String> deniedPermissions);
}
