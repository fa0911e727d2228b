/*
 * Fills Result's four count TextViews by id for ButterKnife, and clears them again on unbind.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Result_ViewBinding implements Unbinder
{
    public Result target;

    public Result_ViewBinding(Result result, View view)
    {
        this.target = result;
        // Throws IllegalStateException if the id is missing from the result layout or is not a
        // TextView.
        result.total = Utils.findRequiredViewAsType(view, R.id.total, "field 'total'", TextView.class);
        result.right = Utils.findRequiredViewAsType(view, R.id.right, "field 'right'", TextView.class);
        result.wrong = Utils.findRequiredViewAsType(view, R.id.wrong, "field 'wrong'", TextView.class);
        result.skip = Utils.findRequiredViewAsType(view, R.id.skip, "field 'skip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only these four fields are cleared; the RecyclerView that onCreate looks up itself is
        // left as it is.
        target.total = null;
        target.right = null;
        target.wrong = null;
        target.skip = null;
    }
}
