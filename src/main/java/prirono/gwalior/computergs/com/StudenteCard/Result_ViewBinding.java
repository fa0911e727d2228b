package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

public class Result_ViewBinding implements Unbinder
{
    public Result_ViewBinding(Result result, View view)
    {
        result.total = a_2.a(view, R.id.total, "field 'total'", TextView.class);
        result.right = a_2.a(view, R.id.right, "field 'right'", TextView.class);
        result.wrong = a_2.a(view, R.id.wrong, "field 'wrong'", TextView.class);
        result.skip = a_2.a(view, R.id.skip, "field 'skip'", TextView.class);
    }
}
