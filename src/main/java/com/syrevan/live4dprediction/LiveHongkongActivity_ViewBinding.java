/*
 * Looks up the views of a LiveHongkongActivity by resource id and stores them in the activity's
 * fields, then clears those fields again on request. A binding is created either from the activity
 * alone, which searches the window's decor view, or from the activity plus any root view; both
 * paths end in the two-argument constructor. That constructor keeps the activity in its own field
 * and assigns 118 fields in one pass: 116 TextViews and 2 BannerAdsViews. unbind must come after
 * construction and only once: it clears the stored activity first and then sets every bound field
 * back to null.
 */
package com.syrevan.live4dprediction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevan.live4dprediction.views.BannerAdsView;

/**
 * Callers can keep this object as a plain Unbinder, because unbind is the only operation it offers
 * after construction; the binding work itself happens entirely inside the constructor.
 */
public class LiveHongkongActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; after that it stays null and serves as
   * the marker that the bindings were already released.
   */
  private LiveHongkongActivity target;

  /**
   * Uses the decor view as the search root, so every id in the activity's whole window is
   * reachable. The layout must already be set on the activity; otherwise the ids below are absent
   * and the first required lookup throws.
   */
  public LiveHongkongActivity_ViewBinding(LiveHongkongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that contains all 118 ids, so a caller can bind the activity against a view
   * hierarchy other than its window; each lookup searches only below source.
   */
  public LiveHongkongActivity_ViewBinding(LiveHongkongActivity target, View source) {
    // Stored before any lookup because unbind reads it later. If a lookup below throws, the fields
    // assigned before it keep their views and the constructor returns no object that could unbind
    // them.
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the given class. It
    // throws if the id is missing or the view has another type, and the quoted text names the
    // field in that error: a missing R.id.txt_2d11 reports "field 'txt_2d11'". The fields txt_2d11
    // to txt_2d64 form 24 lookups, with first digits 1 to 6 and second digits 1 to 4.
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
    // Two single-suffix fields, followed by four more with suffixes 1 to 4; none of them is part
    // of a two-digit grid like the neighbouring groups.
    target.txt_ab1 = Utils.findRequiredViewAsType(source, R.id.txt_ab1, "field 'txt_ab1'", TextView.class);
    target.txt_ab2 = Utils.findRequiredViewAsType(source, R.id.txt_ab2, "field 'txt_ab2'", TextView.class);
    target.txt_ai1 = Utils.findRequiredViewAsType(source, R.id.txt_ai1, "field 'txt_ai1'", TextView.class);
    target.txt_ai2 = Utils.findRequiredViewAsType(source, R.id.txt_ai2, "field 'txt_ai2'", TextView.class);
    target.txt_ai3 = Utils.findRequiredViewAsType(source, R.id.txt_ai3, "field 'txt_ai3'", TextView.class);
    target.txt_ai4 = Utils.findRequiredViewAsType(source, R.id.txt_ai4, "field 'txt_ai4'", TextView.class);
    // The largest group has 32 fields, txt_aj11 to txt_aj84, with first digits 1 to 8 and second
    // digits 1 to 4. A layout that drops any one of these ids makes the whole constructor fail,
    // not just this field.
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
    // Sixteen fields, txt_as11 to txt_as44, in a 4 by 4 suffix pattern; the order of assignments
    // has no effect, because each lookup is independent of the others.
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
    // Six fields with suffixes 11 to 32, three first digits by two second digits, then twelve
    // txt_an fields with suffixes 11 to 43, four first digits by three second digits.
    target.txt_am11 = Utils.findRequiredViewAsType(source, R.id.txt_am11, "field 'txt_am11'", TextView.class);
    target.txt_am12 = Utils.findRequiredViewAsType(source, R.id.txt_am12, "field 'txt_am12'", TextView.class);
    target.txt_am21 = Utils.findRequiredViewAsType(source, R.id.txt_am21, "field 'txt_am21'", TextView.class);
    target.txt_am22 = Utils.findRequiredViewAsType(source, R.id.txt_am22, "field 'txt_am22'", TextView.class);
    target.txt_am31 = Utils.findRequiredViewAsType(source, R.id.txt_am31, "field 'txt_am31'", TextView.class);
    target.txt_am32 = Utils.findRequiredViewAsType(source, R.id.txt_am32, "field 'txt_am32'", TextView.class);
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
    // Sixteen txt_kop fields with suffixes 11 to 44, in the same 4 by 4 pattern as the txt_as
    // group above.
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
    // Four standalone TextViews whose field names match their resource ids exactly, so they are
    // found the same way as the grid fields.
    target.txt_hari = Utils.findRequiredViewAsType(source, R.id.txt_hari, "field 'txt_hari'", TextView.class);
    target.txt_tanggal = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txt_tanggal'", TextView.class);
    target.txt_promo = Utils.findRequiredViewAsType(source, R.id.txt_promo, "field 'txt_promo'", TextView.class);
    target.txt_days_left = Utils.findRequiredViewAsType(source, R.id.txt_days_left, "field 'txt_days_left'", TextView.class);
    // The two banner fields are cast to BannerAdsView rather than TextView, and their ids
    // (banner_ads, banner_ads_bottom) differ from the field names, so renaming either the layout
    // id or the field means changing this line; the message text uses the field name.
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerAdsView.class);
    target.bannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.banner_ads_bottom, "field 'bannerAdsBottom'", BannerAdsView.class);
  }

  /**
   * Releases the views by setting every field the constructor assigned back to null. Use it once
   * per binding; the activity's fields are null afterwards, so any code that still reads them then
   * gets null.
   */
  @Override
  public void unbind() {
    // A local copy keeps a reference to the activity for the nulling below, even though the field
    // is cleared on the next lines.
    LiveHongkongActivity target = this.target;
    // A second call finds the field already null and throws IllegalStateException with this
    // message, so repeated unbinding fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, which marks this binding as spent at once; the object itself
    // then no longer holds the activity either.
    this.target = null;

    // Nulling drops the activity's references to the views. The lines here mirror the
    // constructor's assignments one for one; a field bound there but left out here would keep its
    // view after unbind.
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
    // Same treatment for the six single-suffix fields; this group has no grid pattern, unlike the
    // others.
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
    // The txt_as grid is cleared in the same 4 by 4 order it was bound; order does not matter,
    // because each line only writes one field.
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
    // The txt_kop grid is the last two-digit group; 116 TextView fields in total are reset by the
    // time the standalone ones below are done.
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
    // The four standalone TextViews are cleared just like the grid fields; after this line no
    // TextView bound by the constructor is still reachable through the activity's fields.
    target.txt_hari = null;
    target.txt_tanggal = null;
    target.txt_promo = null;
    target.txt_days_left = null;
    // The banner fields are only set to null here: unbind calls no method on either BannerAdsView,
    // so anything those views are running is left to other code.
    target.bannerAds = null;
    target.bannerAdsBottom = null;
  }
}
