// Stand-in for com.github.arcadefire:nice-spinner (not served here): item choice callback.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
