/* Stand-in for the permission library Acp's request options and their builder (known to the app by these names). */
package com.mylhyl.acp;

public class d_2 {

    final String[] permissions;

    private d_2(String[] permissions) {
        this.permissions = permissions;
    }

    public static class b_2 {

        private String[] permissions = {};

        public b_2 h(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public d_2 g() {
            return new d_2(permissions);
        }
    }
}
