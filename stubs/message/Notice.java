// Stand-in for material's Snackbar: a plain notice that shows the text as a toast.
package message;

import android.view.View;
import android.widget.Toast;

public final class Notice {
    private final Toast toast;

    private Notice(Toast toast) {
        this.toast = toast;
    }

    public static Notice make(View view, CharSequence text, int duration) {
        // Ignores duration, unlike Snackbar.
        return new Notice(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    public void show() {
        toast.show();
    }
}
