// Stands in for the data-binding runtime (androidx.databinding, not served here): sets the layout and builds the
// app's hand-written binding class named after it (layout my_read -> <package>.databinding.MyReadBinding).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return bind(root, activity.getResources().getResourceEntryName(layoutId), activity.getPackageName());
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, String layoutName, String packageName) {
        StringBuilder name = new StringBuilder(packageName).append(".databinding.");
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        try {
            return (T) Class.forName(name.toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding class " + name, e);
        }
    }
}
