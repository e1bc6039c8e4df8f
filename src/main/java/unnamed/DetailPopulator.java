/*
 * Fills the commodity detail screen from one DetailData object, then hands the view's page data to
 * the host activity. It first copies the actions, picture array and thumbnails onto the view. The
 * click listeners attached here read those values back from the view through this populator when a
 * click happens. Each note row, button and box is shown only when its data is non-empty or its
 * action exists, and is removed from the layout otherwise. Images load through the host activity's
 * image loader, with URLs sized by ApiClient.buildImageUrl.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CommodityDetailPageView;

public final class DetailPopulator
  implements Runnable
{
  /**
   * The source of every text, image and action shown by run.
   */
  final DetailData data;
  /**
   * Kept so the click listeners created here can launch actions with it.
   */
  final Activity activity;
  /**
   * The listeners reach the view through this field to read the actions stored on it.
   */
  final CommodityDetailPageView view;

  public DetailPopulator(CommodityDetailPageView view, DetailData data, Activity activity)
  {
    this.view = view;
	  this.data = data;
    this.activity = activity;
  }

  /**
   * Changes views, which Android allows only on the UI thread.
   */
  public final void run()
  {
    // Without data nothing is filled in, but handlePageData at the end still runs.
    if (this.data != null)
    {
      // These setters run before any listener is attached, so each listener reads the action
      // stored in this same pass.
      CommodityDetailPageView.setPrimaryAction(this.view, this.data.product.action);
      CommodityDetailPageView.setNoticeAction(this.view, this.data.notice.action);
      // Only the first entry of the picture array is shown here.
      CommodityDetailPageView.setPictures(this.view, this.data.product.pictures);
      CommodityDetailPageView.setSecondaryAction(this.view, this.data.secondary.action);
      CommodityDetailPageView.setImageBoxAction(this.view, this.data.imageBox.action);

      CommodityDetailPageView.setThumbnails(this.view, this.data.thumbnails);
      if (this.data.product != null)
      {
        if (!CommodityDetailPageView.getPictures(this.view)[0].equals(""))
        {
          // The main picture is a square whose side is 95% of the screen width; for example, a
          // screen 1080 pixels wide gives 1080 * 95 / 100 = 1026 pixels, and integer division
          // drops any fraction.
          int side = CommodityDetailPageView.getHostActivity(this.view).screenWidth * 95 / 100;
          // Setting the layout size before the load fixes the view's size, and the same side value
          // goes into both the URL builder and the loader.
          CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = side;
          CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = side;
          CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, CommodityDetailPageView.getPictures(this.view)[0], side, side), CommodityDetailPageView.getPictureView(this.view), CommodityDetailPageView.getHostActivity(this.view).defaultImage, side, side, null, 0);

          // The listener receives this populator so that it can reach the view and the activity.
          CommodityDetailPageView.getPictureView(this.view).setOnClickListener(new CommodityPictureClickListener(this));
        }

        // An empty title, subtitle or price leaves that view's current text unchanged.
        if (!this.data.product.title.equals("")) {
          CommodityDetailPageView.getTitleView(this.view).setText(this.data.product.title);
        }
        if (!this.data.product.subtitle.equals("")) {
          CommodityDetailPageView.getSubtitleView(this.view).setText(this.data.product.subtitle);
        }
        if (!this.data.product.price.equals("")) {
          CommodityDetailPageView.getPriceView(this.view).setText(this.data.product.price);
        }

        if (!this.data.product.originalPrice.equals(""))
        {
          // Each of these rows is shown only when its text is non-empty.
          CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getOriginalPriceView(this.view).setText(this.data.product.originalPrice);
          // The strike-through flag joins the paint's other flags.
          CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().setFlags(CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
          // GONE takes the row out of the layout, so it leaves no gap.
          CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.GONE);
        }
        if (!this.data.product.firstNote.equals(""))
        {
          CommodityDetailPageView.getFirstNoteView(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getFirstNoteView(this.view).setText(this.data.product.firstNote);
        }
        else {
          CommodityDetailPageView.getFirstNoteView(this.view).setVisibility(View.GONE);
        }
        if (!this.data.product.secondNote.equals(""))
        {
          CommodityDetailPageView.getSecondNoteView(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getSecondNoteView(this.view).setText(this.data.product.secondNote);
        }
        else {
          CommodityDetailPageView.getSecondNoteView(this.view).setVisibility(View.GONE);
        }
        if (!this.data.product.thirdNote.equals(""))
        {
          CommodityDetailPageView.getThirdNoteView(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getThirdNoteView(this.view).setText(this.data.product.thirdNote);
        }
        else {
          CommodityDetailPageView.getThirdNoteView(this.view).setVisibility(View.GONE);
        }
        // The primary button needs both button data and a primary action; if either is missing,
        // the button is removed from the layout.
        if ((this.data.product.button != null) && (CommodityDetailPageView.getPrimaryAction(this.view) != null))
        {
          if (this.data.product.button.visible)
          {
            CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(View.VISIBLE);
            CommodityDetailPageView.getPrimaryButton(this.view).setClickable(true);
            // A visible button gets its text whether or not it is disabled.
            CommodityDetailPageView.getPrimaryButtonText(this.view).setText(this.data.product.button.text);

            if (!this.data.product.button.disabled)
            {
              // Style 0, 1 or 2 picks the background; any other value keeps the current
              // background, and the click listener is attached in every enabled case.
              switch (this.data.product.button.style)
              {
              case 0:
                CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style0);

                break;
              case 1:
                CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style1);

                break;
              case 2:
                CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style2);
              }CommodityDetailPageView.getPrimaryButton(this.view).setOnClickListener(new FirstActionClickListener( this));
            }
            else {
              // A disabled button gets the style 0 background and no listener here, but
              // setClickable(true) above still applies.
              CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style0);
            }
          }
          else {
            CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(View.GONE);
          }
        }
        else {
          CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(View.GONE);
        }
        // Whether the notice box is shown depends only on its title; the content, detail and
        // action are read only when the title is set.
        if (this.data.notice.title.equals(""))
        {
          CommodityDetailPageView.getNoticeLayout(this.view).setVisibility(View.GONE);
        }
        else
        {
          CommodityDetailPageView.getNoticeLayout(this.view).setVisibility(View.VISIBLE);

          if (!this.data.notice.title.equals("")) {
            CommodityDetailPageView.getNoticeTitleView(this.view).setText(this.data.notice.title);
          }
          if (!this.data.notice.content.equals("")) {
            CommodityDetailPageView.getNoticeContentView(this.view).setText(this.data.notice.content);
          }
          if (!this.data.notice.detail.equals("")) {
            CommodityDetailPageView.getNoticeDetailView(this.view).setText(this.data.notice.detail);
          }
          // The notice box becomes clickable only when a notice action exists.
          if (CommodityDetailPageView.getNoticeAction(this.view) != null) {
            CommodityDetailPageView.getNoticeLayout(this.view).setOnClickListener(new NoticeClickListener( this));
          }
        }
        // Follows the same rules as the primary button, using the secondary action and its
        // listener.
        if ((this.data.secondary.button != null) && (CommodityDetailPageView.getSecondaryAction(this.view) != null))
        {
          if (this.data.secondary.button.visible)
          {
            CommodityDetailPageView.getSecondaryButton(this.view).setVisibility(View.VISIBLE);
            CommodityDetailPageView.getSecondaryButton(this.view).setClickable(true);
            CommodityDetailPageView.getSecondaryButtonText(this.view).setText(this.data.secondary.button.text);

            if (!this.data.secondary.button.disabled)
            {
              switch (this.data.secondary.button.style)
              {
              case 0:
                CommodityDetailPageView.getSecondaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style0);

                break;
              case 1:
                CommodityDetailPageView.getSecondaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style1);

                break;
              case 2:
                CommodityDetailPageView.getSecondaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style2);
              }CommodityDetailPageView.getSecondaryButton(this.view).setOnClickListener(new SecondActionClickListener( this));
            }
            else {
              CommodityDetailPageView.getSecondaryButton(this.view).setBackgroundResource(R.drawable.detail_button_bg_style0);
            }
          }
          else {
            CommodityDetailPageView.getSecondaryButton(this.view).setVisibility(View.GONE);
          }
        }
        else {
          CommodityDetailPageView.getSecondaryButton(this.view).setVisibility(View.GONE);
        }

        // The image box is likewise shown only when its title is non-empty.
        if (this.data.imageBox.title.equals(""))
        {
          CommodityDetailPageView.getImageBoxLayout(this.view).setVisibility(View.GONE);
        }
        else
        {
          CommodityDetailPageView.getImageBoxLayout(this.view).setVisibility(View.VISIBLE);

          if (!this.data.imageBox.imageUrl.equals(""))
          {
            // The size comes from the image view's current width, so a view that has not been laid
            // out yet gives a size of 0.
            int size = DensityUtil.dip2px(this.activity, CommodityDetailPageView.getImageBoxImage(this.view).getWidth());
            CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, this.data.imageBox.imageUrl, size, size), CommodityDetailPageView.getImageBoxImage(this.view), CommodityDetailPageView.getHostActivity(this.view).defaultImage, size, size, null, 0);
          }

          if (!this.data.imageBox.title.equals("")) {
            CommodityDetailPageView.getImageBoxTitle(this.view).setText(this.data.imageBox.title);
          }
          if (!this.data.imageBox.icon.equals(""))
          {
            // A non-zero id means the icon names a bundled drawable, which is set directly;
            // otherwise the icon is loaded from the network at the icon view's current width and
            // height.
            int iconId = AppUtil.getDrawableId(CommodityDetailPageView.getHostActivity(this.view), this.data.imageBox.icon);

            // 没有本地图标时按网络图片加载
            if (iconId == 0)
              CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity, this.data.imageBox.icon, CommodityDetailPageView.getImageBoxIcon(this.view), CommodityDetailPageView.getHostActivity(this.view).defaultImage, CommodityDetailPageView.getImageBoxIcon(this.view).getWidth(), CommodityDetailPageView.getImageBoxIcon(this.view).getHeight(), "png", 1);
            else {
              CommodityDetailPageView.getImageBoxIcon(this.view).setImageResource(iconId);
            }
          }
          if (CommodityDetailPageView.getImageBoxAction(this.view) != null) {
            CommodityDetailPageView.getImageBoxButton(this.view).setOnClickListener(new ImageBoxClickListener( this));
          }
        }
        // The strip is shown only when the list exists, is non-empty and its first item has an
        // image URL; later items are not checked. For example, if the first item has an empty
        // imageUrl, the whole strip is hidden.
        if ((this.data.thumbnails != null) && (this.data.thumbnails.size() != 0) && (!((ThumbnailItem)this.data.thumbnails.get(0)).imageUrl.equals("")))
        {
          CommodityDetailPageView.getThumbnailLayout(this.view).setVisibility(View.VISIBLE);
          // The adapter reads the thumbnails back from the view, where setThumbnails stored them
          // above.
          ThumbnailAdapter adapter = new ThumbnailAdapter(this.view,CommodityDetailPageView.getHostActivity(this.view));
          CommodityDetailPageView.getThumbnailList(this.view).setAdapter(adapter);
        }
        else {
          CommodityDetailPageView.getThumbnailLayout(this.view).setVisibility(View.GONE);
        }

        // The share button is set up for every product that is present.
        CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.detail_share_icon);
        CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new CommodityShareClickListener( this));
      }
    }
    // Runs whatever data held, so the host activity receives the page data even when data is null.
    CommodityDetailPageView.getHostActivity(this.view).handlePageData(CommodityDetailPageView.getPageData(this.view));
  }
}
