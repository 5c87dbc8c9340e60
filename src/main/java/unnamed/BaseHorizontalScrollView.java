/*
 * Abstract horizontal scroll view that also listens for adapter item selection; its only
 * constructor passes a null Context upward.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class BaseHorizontalScrollView
extends HorizontalScrollView
implements AdapterView.OnItemSelectedListener
{
    protected BaseHorizontalScrollView() {
        super((Context)null);
    }
}
