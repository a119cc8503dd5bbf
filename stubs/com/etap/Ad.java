// Stand-in for one Etap ad.
package com.etap;

public class Ad {
    public String getName() {
        return "Etap ad";
    }

    public String getIcon() {
        return "android.resource://android/" + android.R.drawable.sym_def_app_icon;
    }
}
