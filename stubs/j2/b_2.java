// Stand-in for the loading-dialog library: a plain dialog that shows its text with a spinner.
package j2;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class b_2 extends Dialog {
    public final TextView text;

    public b_2(c_2 builder) {
        super(builder.a);
        LinearLayout box = new LinearLayout(builder.a);
        box.setPadding(builder.d / 2, builder.d / 2, builder.d / 2, builder.d / 2);
        box.addView(new ProgressBar(builder.a));
        text = new TextView(builder.a);
        text.setText(builder.e);
        text.setTextColor(builder.c);
        box.addView(text);
        setContentView(box);
        getWindow().setLayout(builder.b, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Builder: a is the context, b the width (-1 fills), c the text colour, d the padding, e the text. */
    public static final class c_2 {
        public final Context a;
        public int b, c, d;
        public String e;

        public c_2(Context context) {
            a = context;
        }
    }
}
