/*
 * Reloads a dependent spinner's options whenever a choice is made in its parent spinner. The
 * chosen option's value and the field's catalog id go to the server's Catalog action. The reply
 * either replaces the dependent field's options and adapter or is shown as a toast. The request
 * and parsing run on AsyncTask's serial executor, and all view changes are posted to the
 * ActionView's handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

import java.util.ArrayList;

public final class ActionSpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
  /**
   * Package-visible so the toast tasks can reach the view's activity.
   */
  final ActionView actionView;
  private ActionViewItem dependentField;
  private ActionViewItem parentField;

  public ActionSpinnerSelectListener(ActionView actionView, ActionViewItem dependentField, ActionViewItem parentField) {
    this.actionView = actionView;
    this.dependentField = dependentField;
    this.parentField = parentField;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int itemIndex, long id) {
    // The request runs off the UI thread, after the earlier choices' requests, so the last choice's
    // options stay; they are set on the UI thread.
    AsyncTask.SERIAL_EXECUTOR.execute(() -> {
    try {
      BaseActivity activity = ActionView.getActivity(this.actionView);
      int zid = ActionView.getActionItem(this.actionView).zid;
      int actionId = ActionView.getActionItem(this.actionView).actionId;
      String catalogId = this.dependentField.sourceInfo.catalogId;
      // itemIndex indexes parentField's options, so that list must match its spinner's order.
      String cataValue = ((OptionItem)this.parentField.options.get(itemIndex)).value;
      String sourceId = ActionView.getActionItem(this.actionView).sourceId;
      String actionParam = ActionView.getActionItem(this.actionView).actionParam;
      ActionItem actionItem = ActionView.getActionItem(this.actionView);
      // For example, with actionId 5, zid 7 and catalog id c, the query starts
      // "?ActionID=5&ZID=7&CataLogID=c". SourceID and CataValue are added only when not null, and
      // actionParam is appended as it is.
      String actionURL = AppConfig.getServerUrl(activity, actionItem.servicePath) + "/action/Catalog." + AppConfig.pageExtension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + AppConfig.getCommonParams(activity);
      if (sourceId != null)
        actionURL += "&SourceID=" + sourceId;
      if (cataValue != null)
        actionURL += "&CataValue=" + cataValue;
      String requestURL = actionParam != null ? actionURL + actionParam : actionURL;
      // The fourth argument is true when the item's requestMode is zero or more.
      ActionBuildResult actionResult = new ActionBuildResult(HttpClient.request(activity, requestURL, actionItem.requestMode, actionItem.requestMode >= 0, false));
      if (!actionResult.status.success) {
        String statusMessage = actionResult.status.message;
        actionView.handler.post(new ActionToastMessageTask(this, statusMessage));
      } else if ((this.dependentField.view instanceof Spinner)) {
        actionView.handler.post(() -> {
        Spinner spinner = (Spinner)this.dependentField.view;
        int optionCount = actionResult.items.size();
        ArrayList options = this.dependentField.options;
        // The options list is refilled in reply order and the labels are built in that same order,
        // so each spinner position indexes its matching option.
        options.clear();
        ArrayList optionNames = new ArrayList();
        for (int i = 0; ; i++) {
          if (i >= optionCount)
            break;
          options.add(actionResult.items.get(i));
          optionNames.add(((OptionItem)actionResult.items.get(i)).label);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(ActionView.getActivity(this.actionView), R.layout.spinner_item,
          (String[])optionNames.toArray(new String[0]));
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(arrayAdapter);
        });
      }
    }
    catch (Exception e) {
      // Any failure in building, sending or parsing the request is shown as a toast with the
      // exception's message.
      actionView.handler.post(new ActionToastErrorTask(this, e));
    }
    });
  }

  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
