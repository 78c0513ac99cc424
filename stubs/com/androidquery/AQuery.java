// Stand-in for android-query's concrete AQuery class (the served 0.25.9 jar has no textColorId /
// backgroundColorId): the constructors the app uses over the served AbstractAQuery, plus text colour
// and background colour taken from a colour resource. Everything else is the served library's.
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AQuery extends AbstractAQuery<AQuery> {

    public AQuery(Activity act) {
        super(act);
    }

    public AQuery(View root) {
        super(root);
    }

    public AQuery(Context context) {
        super(context);
    }

    /** Sets the text colour of the current view (a TextView) from a colour resource. */
    public AQuery textColorId(int colorId) {
        return textColor(getContext().getColor(colorId));
    }

    /** Sets the background of the current view to the colour of a colour resource. */
    public AQuery backgroundColorId(int colorId) {
        return backgroundColor(getContext().getColor(colorId));
    }
}
