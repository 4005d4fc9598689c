/*
 * Connects an activity's TextView fields and two BannerAdsView fields to views in its layout, then
 * releases them later. A constructor looks up each view by resource id under a root view and
 * writes it straight into the matching field of the activity, so none of those fields can be
 * private. The only state this object keeps is a reference to that activity. unbind() clears that
 * reference and then sets every bound field of the activity back to null. Calls must come in
 * order: bind once after the layout exists, use the views, then unbind exactly once, because a
 * second unbind throws.
 */
package com.syrevan.live4dprediction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.views.BannerAdsView;

/**
 * Implements Unbinder, so a caller can keep this object through that interface and later call
 * unbind() to drop every view reference it assigned. It has two constructors: a convenience one
 * that picks the root view, and one that does the actual binding.
 */
public class LivePredictionActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is non-null from construction until unbind()
     * sets it to null. That null is the only signal that a later unbind() is a repeat and must
     * fail.
     */
    private LivePredictionActivity target;

    /**
     * Binds against the activity's whole window. The decor view is the top view of the window, so
     * any id in the content layout is found beneath it. The activity's content view must already
     * be set when this runs, otherwise the first required lookup finds nothing and throws.
     */
    public LivePredictionActivity_ViewBinding(LivePredictionActivity target) {
        // Delegates to the two-argument constructor, so both entry points run exactly the same
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs all 118 lookups eagerly, in one pass, in the order listed. source can be any view
     * that contains every listed id, not only the decor view. The first missing or mistyped view
     * throws. Fields assigned before that point keep their views, later ones are left untouched,
     * and no Unbinder is returned to clear them.
     */
    public LivePredictionActivity_ViewBinding(LivePredictionActivity target, View source) {
        // Remembered so that unbind() knows which activity's fields to clear.
        this.target = target;

        // Each call finds the view with the given id under source and returns it already cast to
        // the requested class. It throws IllegalStateException if the view is absent or of another
        // type, and the quoted text names the field in that message. The txt_2d fields form six
        // groups of four, numbered 11 to 64 by group then position, so txt_2d53 is the third of
        // group five.
        target.txt_2d11 = Utils.findRequiredViewAsType(source, R.id.txt_2d11, "field 'txt_2d11'", TextView.class);
        target.txt_2d12 = Utils.findRequiredViewAsType(source, R.id.txt_2d12, "field 'txt_2d12'", TextView.class);
        target.txt_2d13 = Utils.findRequiredViewAsType(source, R.id.txt_2d13, "field 'txt_2d13'", TextView.class);
        target.txt_2d14 = Utils.findRequiredViewAsType(source, R.id.txt_2d14, "field 'txt_2d14'", TextView.class);
        target.txt_2d21 = Utils.findRequiredViewAsType(source, R.id.txt_2d21, "field 'txt_2d21'", TextView.class);
        target.txt_2d22 = Utils.findRequiredViewAsType(source, R.id.txt_2d22, "field 'txt_2d22'", TextView.class);
        target.txt_2d23 = Utils.findRequiredViewAsType(source, R.id.txt_2d23, "field 'txt_2d23'", TextView.class);
        target.txt_2d24 = Utils.findRequiredViewAsType(source, R.id.txt_2d24, "field 'txt_2d24'", TextView.class);
        target.txt_2d31 = Utils.findRequiredViewAsType(source, R.id.txt_2d31, "field 'txt_2d31'", TextView.class);
        target.txt_2d32 = Utils.findRequiredViewAsType(source, R.id.txt_2d32, "field 'txt_2d32'", TextView.class);
        target.txt_2d33 = Utils.findRequiredViewAsType(source, R.id.txt_2d33, "field 'txt_2d33'", TextView.class);
        target.txt_2d34 = Utils.findRequiredViewAsType(source, R.id.txt_2d34, "field 'txt_2d34'", TextView.class);
        target.txt_2d41 = Utils.findRequiredViewAsType(source, R.id.txt_2d41, "field 'txt_2d41'", TextView.class);
        target.txt_2d42 = Utils.findRequiredViewAsType(source, R.id.txt_2d42, "field 'txt_2d42'", TextView.class);
        target.txt_2d43 = Utils.findRequiredViewAsType(source, R.id.txt_2d43, "field 'txt_2d43'", TextView.class);
        target.txt_2d44 = Utils.findRequiredViewAsType(source, R.id.txt_2d44, "field 'txt_2d44'", TextView.class);
        target.txt_2d51 = Utils.findRequiredViewAsType(source, R.id.txt_2d51, "field 'txt_2d51'", TextView.class);
        target.txt_2d52 = Utils.findRequiredViewAsType(source, R.id.txt_2d52, "field 'txt_2d52'", TextView.class);
        target.txt_2d53 = Utils.findRequiredViewAsType(source, R.id.txt_2d53, "field 'txt_2d53'", TextView.class);
        target.txt_2d54 = Utils.findRequiredViewAsType(source, R.id.txt_2d54, "field 'txt_2d54'", TextView.class);
        target.txt_2d61 = Utils.findRequiredViewAsType(source, R.id.txt_2d61, "field 'txt_2d61'", TextView.class);
        target.txt_2d62 = Utils.findRequiredViewAsType(source, R.id.txt_2d62, "field 'txt_2d62'", TextView.class);
        target.txt_2d63 = Utils.findRequiredViewAsType(source, R.id.txt_2d63, "field 'txt_2d63'", TextView.class);
        target.txt_2d64 = Utils.findRequiredViewAsType(source, R.id.txt_2d64, "field 'txt_2d64'", TextView.class);
        // Two txt_ab fields, then four txt_ai fields, each bound the same way as above with an id
        // equal to its field name.
        target.txt_ab1 = Utils.findRequiredViewAsType(source, R.id.txt_ab1, "field 'txt_ab1'", TextView.class);
        target.txt_ab2 = Utils.findRequiredViewAsType(source, R.id.txt_ab2, "field 'txt_ab2'", TextView.class);
        target.txt_ai1 = Utils.findRequiredViewAsType(source, R.id.txt_ai1, "field 'txt_ai1'", TextView.class);
        target.txt_ai2 = Utils.findRequiredViewAsType(source, R.id.txt_ai2, "field 'txt_ai2'", TextView.class);
        target.txt_ai3 = Utils.findRequiredViewAsType(source, R.id.txt_ai3, "field 'txt_ai3'", TextView.class);
        target.txt_ai4 = Utils.findRequiredViewAsType(source, R.id.txt_ai4, "field 'txt_ai4'", TextView.class);
        // Thirty-two txt_aj fields, the largest block: eight groups (1 to 8) of four positions (1
        // to 4). So txt_aj83 is the third view of the eighth group, and the layout must contain
        // all 32 ids.
        target.txt_aj11 = Utils.findRequiredViewAsType(source, R.id.txt_aj11, "field 'txt_aj11'", TextView.class);
        target.txt_aj12 = Utils.findRequiredViewAsType(source, R.id.txt_aj12, "field 'txt_aj12'", TextView.class);
        target.txt_aj13 = Utils.findRequiredViewAsType(source, R.id.txt_aj13, "field 'txt_aj13'", TextView.class);
        target.txt_aj14 = Utils.findRequiredViewAsType(source, R.id.txt_aj14, "field 'txt_aj14'", TextView.class);
        target.txt_aj21 = Utils.findRequiredViewAsType(source, R.id.txt_aj21, "field 'txt_aj21'", TextView.class);
        target.txt_aj22 = Utils.findRequiredViewAsType(source, R.id.txt_aj22, "field 'txt_aj22'", TextView.class);
        target.txt_aj23 = Utils.findRequiredViewAsType(source, R.id.txt_aj23, "field 'txt_aj23'", TextView.class);
        target.txt_aj24 = Utils.findRequiredViewAsType(source, R.id.txt_aj24, "field 'txt_aj24'", TextView.class);
        target.txt_aj31 = Utils.findRequiredViewAsType(source, R.id.txt_aj31, "field 'txt_aj31'", TextView.class);
        target.txt_aj32 = Utils.findRequiredViewAsType(source, R.id.txt_aj32, "field 'txt_aj32'", TextView.class);
        target.txt_aj33 = Utils.findRequiredViewAsType(source, R.id.txt_aj33, "field 'txt_aj33'", TextView.class);
        target.txt_aj34 = Utils.findRequiredViewAsType(source, R.id.txt_aj34, "field 'txt_aj34'", TextView.class);
        target.txt_aj41 = Utils.findRequiredViewAsType(source, R.id.txt_aj41, "field 'txt_aj41'", TextView.class);
        target.txt_aj42 = Utils.findRequiredViewAsType(source, R.id.txt_aj42, "field 'txt_aj42'", TextView.class);
        target.txt_aj43 = Utils.findRequiredViewAsType(source, R.id.txt_aj43, "field 'txt_aj43'", TextView.class);
        target.txt_aj44 = Utils.findRequiredViewAsType(source, R.id.txt_aj44, "field 'txt_aj44'", TextView.class);
        target.txt_aj51 = Utils.findRequiredViewAsType(source, R.id.txt_aj51, "field 'txt_aj51'", TextView.class);
        target.txt_aj52 = Utils.findRequiredViewAsType(source, R.id.txt_aj52, "field 'txt_aj52'", TextView.class);
        target.txt_aj53 = Utils.findRequiredViewAsType(source, R.id.txt_aj53, "field 'txt_aj53'", TextView.class);
        target.txt_aj54 = Utils.findRequiredViewAsType(source, R.id.txt_aj54, "field 'txt_aj54'", TextView.class);
        target.txt_aj61 = Utils.findRequiredViewAsType(source, R.id.txt_aj61, "field 'txt_aj61'", TextView.class);
        target.txt_aj62 = Utils.findRequiredViewAsType(source, R.id.txt_aj62, "field 'txt_aj62'", TextView.class);
        target.txt_aj63 = Utils.findRequiredViewAsType(source, R.id.txt_aj63, "field 'txt_aj63'", TextView.class);
        target.txt_aj64 = Utils.findRequiredViewAsType(source, R.id.txt_aj64, "field 'txt_aj64'", TextView.class);
        target.txt_aj71 = Utils.findRequiredViewAsType(source, R.id.txt_aj71, "field 'txt_aj71'", TextView.class);
        target.txt_aj72 = Utils.findRequiredViewAsType(source, R.id.txt_aj72, "field 'txt_aj72'", TextView.class);
        target.txt_aj73 = Utils.findRequiredViewAsType(source, R.id.txt_aj73, "field 'txt_aj73'", TextView.class);
        target.txt_aj74 = Utils.findRequiredViewAsType(source, R.id.txt_aj74, "field 'txt_aj74'", TextView.class);
        target.txt_aj81 = Utils.findRequiredViewAsType(source, R.id.txt_aj81, "field 'txt_aj81'", TextView.class);
        target.txt_aj82 = Utils.findRequiredViewAsType(source, R.id.txt_aj82, "field 'txt_aj82'", TextView.class);
        target.txt_aj83 = Utils.findRequiredViewAsType(source, R.id.txt_aj83, "field 'txt_aj83'", TextView.class);
        target.txt_aj84 = Utils.findRequiredViewAsType(source, R.id.txt_aj84, "field 'txt_aj84'", TextView.class);
        // Sixteen txt_as fields in four groups of four, following the same group-then-position
        // numbering.
        target.txt_as11 = Utils.findRequiredViewAsType(source, R.id.txt_as11, "field 'txt_as11'", TextView.class);
        target.txt_as12 = Utils.findRequiredViewAsType(source, R.id.txt_as12, "field 'txt_as12'", TextView.class);
        target.txt_as13 = Utils.findRequiredViewAsType(source, R.id.txt_as13, "field 'txt_as13'", TextView.class);
        target.txt_as14 = Utils.findRequiredViewAsType(source, R.id.txt_as14, "field 'txt_as14'", TextView.class);
        target.txt_as21 = Utils.findRequiredViewAsType(source, R.id.txt_as21, "field 'txt_as21'", TextView.class);
        target.txt_as22 = Utils.findRequiredViewAsType(source, R.id.txt_as22, "field 'txt_as22'", TextView.class);
        target.txt_as23 = Utils.findRequiredViewAsType(source, R.id.txt_as23, "field 'txt_as23'", TextView.class);
        target.txt_as24 = Utils.findRequiredViewAsType(source, R.id.txt_as24, "field 'txt_as24'", TextView.class);
        target.txt_as31 = Utils.findRequiredViewAsType(source, R.id.txt_as31, "field 'txt_as31'", TextView.class);
        target.txt_as32 = Utils.findRequiredViewAsType(source, R.id.txt_as32, "field 'txt_as32'", TextView.class);
        target.txt_as33 = Utils.findRequiredViewAsType(source, R.id.txt_as33, "field 'txt_as33'", TextView.class);
        target.txt_as34 = Utils.findRequiredViewAsType(source, R.id.txt_as34, "field 'txt_as34'", TextView.class);
        target.txt_as41 = Utils.findRequiredViewAsType(source, R.id.txt_as41, "field 'txt_as41'", TextView.class);
        target.txt_as42 = Utils.findRequiredViewAsType(source, R.id.txt_as42, "field 'txt_as42'", TextView.class);
        target.txt_as43 = Utils.findRequiredViewAsType(source, R.id.txt_as43, "field 'txt_as43'", TextView.class);
        target.txt_as44 = Utils.findRequiredViewAsType(source, R.id.txt_as44, "field 'txt_as44'", TextView.class);
        // Six txt_am fields in three groups of two. The position digit stops at 2 here, unlike the
        // blocks around it, so an id such as txt_am13 in the layout would simply not be bound.
        target.txt_am11 = Utils.findRequiredViewAsType(source, R.id.txt_am11, "field 'txt_am11'", TextView.class);
        target.txt_am12 = Utils.findRequiredViewAsType(source, R.id.txt_am12, "field 'txt_am12'", TextView.class);
        target.txt_am21 = Utils.findRequiredViewAsType(source, R.id.txt_am21, "field 'txt_am21'", TextView.class);
        target.txt_am22 = Utils.findRequiredViewAsType(source, R.id.txt_am22, "field 'txt_am22'", TextView.class);
        target.txt_am31 = Utils.findRequiredViewAsType(source, R.id.txt_am31, "field 'txt_am31'", TextView.class);
        target.txt_am32 = Utils.findRequiredViewAsType(source, R.id.txt_am32, "field 'txt_am32'", TextView.class);
        // Twelve txt_an fields in four groups of three. Here the position digit runs from 1 to 3.
        target.txt_an11 = Utils.findRequiredViewAsType(source, R.id.txt_an11, "field 'txt_an11'", TextView.class);
        target.txt_an12 = Utils.findRequiredViewAsType(source, R.id.txt_an12, "field 'txt_an12'", TextView.class);
        target.txt_an13 = Utils.findRequiredViewAsType(source, R.id.txt_an13, "field 'txt_an13'", TextView.class);
        target.txt_an21 = Utils.findRequiredViewAsType(source, R.id.txt_an21, "field 'txt_an21'", TextView.class);
        target.txt_an22 = Utils.findRequiredViewAsType(source, R.id.txt_an22, "field 'txt_an22'", TextView.class);
        target.txt_an23 = Utils.findRequiredViewAsType(source, R.id.txt_an23, "field 'txt_an23'", TextView.class);
        target.txt_an31 = Utils.findRequiredViewAsType(source, R.id.txt_an31, "field 'txt_an31'", TextView.class);
        target.txt_an32 = Utils.findRequiredViewAsType(source, R.id.txt_an32, "field 'txt_an32'", TextView.class);
        target.txt_an33 = Utils.findRequiredViewAsType(source, R.id.txt_an33, "field 'txt_an33'", TextView.class);
        target.txt_an41 = Utils.findRequiredViewAsType(source, R.id.txt_an41, "field 'txt_an41'", TextView.class);
        target.txt_an42 = Utils.findRequiredViewAsType(source, R.id.txt_an42, "field 'txt_an42'", TextView.class);
        target.txt_an43 = Utils.findRequiredViewAsType(source, R.id.txt_an43, "field 'txt_an43'", TextView.class);
        // Sixteen txt_kop fields in four groups of four, numbered like the txt_as block.
        target.txt_kop11 = Utils.findRequiredViewAsType(source, R.id.txt_kop11, "field 'txt_kop11'", TextView.class);
        target.txt_kop12 = Utils.findRequiredViewAsType(source, R.id.txt_kop12, "field 'txt_kop12'", TextView.class);
        target.txt_kop13 = Utils.findRequiredViewAsType(source, R.id.txt_kop13, "field 'txt_kop13'", TextView.class);
        target.txt_kop14 = Utils.findRequiredViewAsType(source, R.id.txt_kop14, "field 'txt_kop14'", TextView.class);
        target.txt_kop21 = Utils.findRequiredViewAsType(source, R.id.txt_kop21, "field 'txt_kop21'", TextView.class);
        target.txt_kop22 = Utils.findRequiredViewAsType(source, R.id.txt_kop22, "field 'txt_kop22'", TextView.class);
        target.txt_kop23 = Utils.findRequiredViewAsType(source, R.id.txt_kop23, "field 'txt_kop23'", TextView.class);
        target.txt_kop24 = Utils.findRequiredViewAsType(source, R.id.txt_kop24, "field 'txt_kop24'", TextView.class);
        target.txt_kop31 = Utils.findRequiredViewAsType(source, R.id.txt_kop31, "field 'txt_kop31'", TextView.class);
        target.txt_kop32 = Utils.findRequiredViewAsType(source, R.id.txt_kop32, "field 'txt_kop32'", TextView.class);
        target.txt_kop33 = Utils.findRequiredViewAsType(source, R.id.txt_kop33, "field 'txt_kop33'", TextView.class);
        target.txt_kop34 = Utils.findRequiredViewAsType(source, R.id.txt_kop34, "field 'txt_kop34'", TextView.class);
        target.txt_kop41 = Utils.findRequiredViewAsType(source, R.id.txt_kop41, "field 'txt_kop41'", TextView.class);
        target.txt_kop42 = Utils.findRequiredViewAsType(source, R.id.txt_kop42, "field 'txt_kop42'", TextView.class);
        target.txt_kop43 = Utils.findRequiredViewAsType(source, R.id.txt_kop43, "field 'txt_kop43'", TextView.class);
        target.txt_kop44 = Utils.findRequiredViewAsType(source, R.id.txt_kop44, "field 'txt_kop44'", TextView.class);
        // Four standalone text fields outside any numbered group. As with every TextView binding
        // above, each id matches its field name exactly.
        target.txt_hari = Utils.findRequiredViewAsType(source, R.id.txt_hari, "field 'txt_hari'", TextView.class);
        target.txt_tanggal = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txt_tanggal'", TextView.class);
        target.txt_promo = Utils.findRequiredViewAsType(source, R.id.txt_promo, "field 'txt_promo'", TextView.class);
        target.txt_days_left = Utils.findRequiredViewAsType(source, R.id.txt_days_left, "field 'txt_days_left'", TextView.class);
        // The two banner views are the only bindings whose field names differ from their ids; for
        // example, banner_ads is written into bannerAds. They are checked against BannerAdsView
        // rather than TextView, so the layout must declare that class or a subclass for these ids,
        // or the cast check throws.
        target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
        // Last lookup; only when it succeeds has the activity every field it needs, and only then
        // does the caller receive this Unbinder.
        target.bannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.banner_ads_bottom, "field 'bannerAdsBottom'", BannerAdsView.class);
    }

    /**
     * Ends the binding: after it returns, none of the activity's bound fields refers to a view any
     * more. Any code that reads them later gets null.
     */
    @Override
    public void unbind() {
        // Copied to a local because the field is cleared on the next lines, before the activity's
        // fields are nulled through this local.
        LivePredictionActivity target = this.target;
        // A second unbind() lands here, since the first call left the field null. The same check
        // makes unbind() fail if the object never finished binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop, so from this point every further call takes the throwing
        // branch above.
        this.target = null;

        // Nulls the same 118 fields the constructor set, in the same order. A field added to one
        // list must also be added to the other. Otherwise it either keeps its view after unbind or
        // is never assigned at all.
        target.txt_2d11 = null;
        target.txt_2d12 = null;
        target.txt_2d13 = null;
        target.txt_2d14 = null;
        target.txt_2d21 = null;
        target.txt_2d22 = null;
        target.txt_2d23 = null;
        target.txt_2d24 = null;
        target.txt_2d31 = null;
        target.txt_2d32 = null;
        target.txt_2d33 = null;
        target.txt_2d34 = null;
        target.txt_2d41 = null;
        target.txt_2d42 = null;
        target.txt_2d43 = null;
        target.txt_2d44 = null;
        target.txt_2d51 = null;
        target.txt_2d52 = null;
        target.txt_2d53 = null;
        target.txt_2d54 = null;
        target.txt_2d61 = null;
        target.txt_2d62 = null;
        target.txt_2d63 = null;
        target.txt_2d64 = null;
        target.txt_ab1 = null;
        target.txt_ab2 = null;
        target.txt_ai1 = null;
        target.txt_ai2 = null;
        target.txt_ai3 = null;
        target.txt_ai4 = null;
        target.txt_aj11 = null;
        target.txt_aj12 = null;
        target.txt_aj13 = null;
        target.txt_aj14 = null;
        target.txt_aj21 = null;
        target.txt_aj22 = null;
        target.txt_aj23 = null;
        target.txt_aj24 = null;
        target.txt_aj31 = null;
        target.txt_aj32 = null;
        target.txt_aj33 = null;
        target.txt_aj34 = null;
        target.txt_aj41 = null;
        target.txt_aj42 = null;
        target.txt_aj43 = null;
        target.txt_aj44 = null;
        target.txt_aj51 = null;
        target.txt_aj52 = null;
        target.txt_aj53 = null;
        target.txt_aj54 = null;
        target.txt_aj61 = null;
        target.txt_aj62 = null;
        target.txt_aj63 = null;
        target.txt_aj64 = null;
        target.txt_aj71 = null;
        target.txt_aj72 = null;
        target.txt_aj73 = null;
        target.txt_aj74 = null;
        target.txt_aj81 = null;
        target.txt_aj82 = null;
        target.txt_aj83 = null;
        target.txt_aj84 = null;
        target.txt_as11 = null;
        target.txt_as12 = null;
        target.txt_as13 = null;
        target.txt_as14 = null;
        target.txt_as21 = null;
        target.txt_as22 = null;
        target.txt_as23 = null;
        target.txt_as24 = null;
        target.txt_as31 = null;
        target.txt_as32 = null;
        target.txt_as33 = null;
        target.txt_as34 = null;
        target.txt_as41 = null;
        target.txt_as42 = null;
        target.txt_as43 = null;
        target.txt_as44 = null;
        target.txt_am11 = null;
        target.txt_am12 = null;
        target.txt_am21 = null;
        target.txt_am22 = null;
        target.txt_am31 = null;
        target.txt_am32 = null;
        target.txt_an11 = null;
        target.txt_an12 = null;
        target.txt_an13 = null;
        target.txt_an21 = null;
        target.txt_an22 = null;
        target.txt_an23 = null;
        target.txt_an31 = null;
        target.txt_an32 = null;
        target.txt_an33 = null;
        target.txt_an41 = null;
        target.txt_an42 = null;
        target.txt_an43 = null;
        target.txt_kop11 = null;
        target.txt_kop12 = null;
        target.txt_kop13 = null;
        target.txt_kop14 = null;
        target.txt_kop21 = null;
        target.txt_kop22 = null;
        target.txt_kop23 = null;
        target.txt_kop24 = null;
        target.txt_kop31 = null;
        target.txt_kop32 = null;
        target.txt_kop33 = null;
        target.txt_kop34 = null;
        target.txt_kop41 = null;
        target.txt_kop42 = null;
        target.txt_kop43 = null;
        target.txt_kop44 = null;
        target.txt_hari = null;
        target.txt_tanggal = null;
        target.txt_promo = null;
        target.txt_days_left = null;
        // The banner fields are nulled like the rest. Nothing here stops, hides or detaches the
        // banner views themselves; only this activity's references to them are dropped.
        target.bannerAds = null;
        target.bannerAdsBottom = null;
    }
}
