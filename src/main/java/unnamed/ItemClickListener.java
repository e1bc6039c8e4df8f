/*
 * Launches the actions of a tapped group, where each position maps to one ActionGroup in the
 * activity's loaded data.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.main;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
    private main activity;

    public ItemClickListener(main activity)
      {
          this.activity = activity;
      }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id)
    {
        // Taps coming from the activity's grid are ignored here, as are positions past the end of
        // the group list.
        if(parent == main.getGrid(activity) || main.getData(activity).groups.size() <= position)
            return;

        // A group with several items launches its first item, with an InnerItem wrapping the whole
        // group. A single-item group launches that item alone, and an empty group does nothing.
        if(((ActionGroup)main.getData(activity).groups.get(position)).items.size() > 1)
        {
            InnerItem innerItem = new InnerItem(true, (ActionGroup)main.getData(activity).groups.get(position), null);
            ActionLauncher.launch(activity, (ActionItem)((ActionGroup)main.getData(activity).groups.get(position)).items.get(0), innerItem);
        }
        else if(((ActionGroup)main.getData(activity).groups.get(position)).items.size() == 1)
        {
            ActionLauncher.launch(activity, (ActionItem)((ActionGroup)main.getData(activity).groups.get(position)).items.get(0), null);
        }
    }
}
