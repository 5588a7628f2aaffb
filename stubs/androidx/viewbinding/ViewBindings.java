// Stand-in for the view-binding library's lookup helper (androidx.viewbinding), which no registry
// here serves: finds a view by id under the given root.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
