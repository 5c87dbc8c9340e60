/*
 * List adapter for entry cards over a differ-backed list. createHolder inflates the card layout
 * and binds its five child views into a ViewBindingHolder. It also stores the current window width
 * on the holder. bindHolder then resets the recycled row, loads a preview image sized from the
 * item's aspect ratio when one applies, fills the texts and attaches click listeners that carry
 * the holder and item. bindHolder relies on the binding, listener and width that createHolder
 * stores.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.lang.invoke.VarHandle;

import org.obtevia.nightly.R;

public final class EntryAdapter extends DiffListAdapter {
    public final org.obtevia.navigation.Activity context;
    public final EntryActionListener listener;

    public EntryAdapter(org.obtevia.navigation.Activity context, EntryActionListener listener) {
        super(new ItemDiffCallback(1));
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EntryViewHolder entryHolder = (EntryViewHolder) viewHolder;
        // Items come from the differ's current list, so i must index the list submitted last.
        EntryDisplayItem entryEntity = (EntryDisplayItem) this.differ.currentList.get(i);

        // Throws NullPointerException for a null list element.
        entryEntity.getClass();

        String feedTitle = entryEntity.subtitle;
        String imageUrl = entryEntity.imageUrl;
        boolean read = entryEntity.read;

        ViewBindingHolder views = entryHolder.binding;

        // Child slots follow createHolder: child1 is the progress bar, child2 the image, child3
        // primary text, child4 secondary text, child5 supporting text.
        MaterialCardView cardView = (MaterialCardView) views.root;
        TextView primaryText = (TextView) views.child3;
        TextView secondaryText = (TextView) views.child4;
        TextView supportingText = (TextView) views.child5;

        // The margin is subtracted from the screen width to get the image width. The minimum and
        // maximum card heights bound the image only for compact items.
        int dimensionPixelSize = cardView.getResources()
            .getDimensionPixelSize(R.dimen.card_horizontal_margin);

        int dimensionPixelSize2 = ((MaterialCardView) views.root).getResources()
            .getDimensionPixelSize(R.dimen.card_height_min);

        MaterialCardView cardView22 = (MaterialCardView) views.root;

        int dimensionPixelSize3 = cardView22.getResources()
            .getDimensionPixelSize(R.dimen.card_height_max);

        ImageView imageView = (ImageView) views.child2;
        ImageLoaderImpl clearLoader = SingletonHolder.getInstance(imageView.getContext());

        Context context = imageView.getContext();

        // Loading no data resets whatever the recycled view showed before.
        PictureRequestBuilder clearRequest = new PictureRequestBuilder(context);
        clearRequest.data = null;
        ConstantFactory defaultFactory = UnitFactory.defaultInstance;

        // The target ties the empty request to this image view.
        PictureTarget clearTarget = new PictureTarget();
        clearTarget.imageView = imageView;
        VarHandle.storeStoreFence();
        clearRequest.target = clearTarget;

        clearLoader.enqueue(clearRequest.build());

        // Visibility 8 is GONE and 0 is VISIBLE. The long-click reset keeps a recycled row from
        // keeping the listener of a previous item.
        imageView.setVisibility(8);
        ProgressBar progressBar = (ProgressBar) views.child1;
        progressBar.setVisibility(8);
        imageView.setOnLongClickListener(null);
        imageView.setLongClickable(false);

        // The image shows only when the item is enabled and has a non-empty URL. A null URL would
        // throw here.
        if (entryEntity.enabled && imageUrl.length() > 0) {
            imageView.setVisibility(0);
            progressBar.setVisibility(0);
            imageView.setLongClickable(true);

            ItemLongClickListener longClickListener = new ItemLongClickListener();
            longClickListener.host = entryHolder;
            longClickListener.item = entryEntity;

            VarHandle.storeStoreFence();
            imageView.setOnLongClickListener(longClickListener);

            EntryClickListener clickListener = new EntryClickListener(0);
            clickListener.holder = entryHolder;
            clickListener.item = entryEntity;

            VarHandle.storeStoreFence();
            imageView.setOnClickListener(clickListener);

            // Height = (height / width) × available width in double math, truncated. Example: a
            // 1200×800 item on a 1080 px screen with a 40 px margin gives 800/1200 × 1040 = 693.3,
            // so 693.
            int width = entryHolder.screenWidth - dimensionPixelSize;
            double d = ((double) entryEntity.height / entryEntity.width) * width;
            int aspectHeight = (int) d;

            // Example: with a minimum of 200 and a maximum of 400, a computed 693 is clamped to
            // 400 and 120 is raised to 200.
            if (entryEntity.compact) {
                // Keep the preview height between the card's minimum and maximum height.
                if (aspectHeight < dimensionPixelSize2) {
                    aspectHeight = dimensionPixelSize2;
                }
                if (aspectHeight > dimensionPixelSize3) {
                    aspectHeight = dimensionPixelSize3;
                }
                int currentHeight = imageView.getHeight();

                // Only the layout params object is changed, and only when the current height
                // differs. The new value takes effect when the view is next laid out.
                if (currentHeight != aspectHeight) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.height = aspectHeight;
                }
            } else {
                int currentHeight = imageView.getHeight();

                if (currentHeight != aspectHeight) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.height = aspectHeight;
                }
            }

            ImageLoaderImpl loader = SingletonHolder.getInstance(imageView.getContext());
            Context loadContext = imageView.getContext();

            PictureRequestBuilder imageReq = new PictureRequestBuilder(loadContext);
            imageReq.data = imageUrl;

            PictureTarget imageTarget = new PictureTarget();
            imageTarget.imageView = imageView;

            VarHandle.storeStoreFence();
            imageReq.target = imageTarget;

            // The decode size is fixed at 800×800 px, whatever the view's size. Each dimension is
            // validated before it is built.
            FixedDimension.validate(800);
            FixedDimension widthDim = FixedDimension.of(800);
            FixedDimension.validate(800);
            FixedDimension heightDim = FixedDimension.of(800);

            TargetSize size = new TargetSize(widthDim, heightDim);

            FixedSizeSource sizeConfig = new FixedSizeSource();
            sizeConfig.size = size;
            VarHandle.storeStoreFence();
            imageReq.sizeSource = sizeConfig;

            // The request listener receives this row's binding in both of its slots.
            MultiStateHolder holder18 = new MultiStateHolder(18);
            holder18.first = views;
            holder18.second = views;

            VarHandle.storeStoreFence();
            imageReq.listener = holder18;

            loader.enqueue(imageReq.build());
        }

        // Flag 63 is Html.FROM_HTML_MODE_COMPACT. Markup is dropped and only the plain text is
        // kept. The summary shows only while show preview text (dimRead) is on.
        String html = Html.fromHtml(entryEntity.originalUrl == null || !entryEntity.dimRead ? "" : entryEntity.originalUrl, 63).toString();

        // Primary text collapses when the summary is empty, for example when preview text is off.
        primaryText.setText(html);
        primaryText.setVisibility(primaryText.length() > 0 ? 0 : 8);
        secondaryText.setText(entryEntity.title);
        // Supporting text holds the item's subtitle and is shown only when that is not blank.
        supportingText.setVisibility(!StringHelpers.isBlank(feedTitle) ? 0 : 8);
        supportingText.setText(feedTitle);

        // Read entries show all three texts disabled.
        boolean enabled = !read;
        primaryText.setEnabled(enabled);
        supportingText.setEnabled(enabled);
        secondaryText.setEnabled(enabled);

        // The card uses EntryClickListener kind 1, while the image uses kind 0.
        EntryClickListener onClickListener = new EntryClickListener(1);
        onClickListener.holder = entryHolder;
        onClickListener.item = entryEntity;

        VarHandle.storeStoreFence();
        cardView22.setOnClickListener(onClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is inflated without being attached; RecyclerView adds it itself. The layout
        // root must be a MaterialCardView.
        View inflated = inflater.inflate(R.layout.list_item_entry, parent, false);

        MaterialCardView card = (MaterialCardView) inflated;

        // Required children are looked up in order. viewId always holds the last id tried, so the
        // error names the first missing view.
        int viewId = R.id.imageProgress;
        ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(inflated, viewId);

        if (progressBar != null) {
            viewId = R.id.imageView;
            ImageView imageView = (ImageView) ViewBinder.findChildViewById(inflated, viewId);

            if (imageView != null) {
                viewId = R.id.primaryText;
                TextView primaryText = (TextView) ViewBinder.findChildViewById(inflated, viewId);

                if (primaryText != null) {
                    viewId = R.id.secondaryText;
                    TextView secondaryText = (TextView) ViewBinder.findChildViewById(inflated, viewId);

                    if (secondaryText != null) {
                        viewId = R.id.supportingText;
                        TextView supportingText = (TextView) ViewBinder.findChildViewById(inflated, viewId);

                        if (supportingText != null) {
                            ViewBindingHolder binder = new ViewBindingHolder();
                            binder.root = card;
                            binder.child1 = progressBar;
                            binder.child2 = imageView;
                            binder.child3 = primaryText;
                            binder.child4 = secondaryText;
                            binder.child5 = supportingText;
                            VarHandle.storeStoreFence();

                            // The width comes from getCurrentWindowMetrics (API 30+), measured
                            // once per holder rather than on each bind.
                            Object systemService = this.context.getSystemService(WindowManager.class);
                            systemService.getClass();
                            WindowMetrics metrics = ((WindowManager) systemService).getCurrentWindowMetrics();
                            int screenWidth = metrics.getBounds().width();

                            EntryActionListener l = this.listener;
                            // Throws NullPointerException if the adapter was built with a null
                            // listener.
                            l.getClass();

                            EntryViewHolder holder = new EntryViewHolder(card);
                            holder.binding = binder;
                            holder.listener = l;
                            holder.screenWidth = screenWidth;

                            VarHandle.storeStoreFence();
                            return holder;
                        }
                    }
                }
            }
        }

        String missing = "Missing required view with ID: ".concat(
            inflated.getResources().getResourceName(viewId));
        throw new NullPointerException(missing);
    }
}
