/*
 * Binds a choice layout holding two selectable sections, each with a pitch-on image and label, to
 * typed fields. bind resolves nine ids in a fixed order and requires all of them. Lookups are
 * strictly sequential: the first id that resolves to null ends the search and is named in the
 * NullPointerException, so later ids are never checked. Callers then read sectionChoiceBoy,
 * sectionChoiceGirl and their matching image and text fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmevia.i18n.app.R;

public final class SectionChoiceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBoyPitchOn;

  @NonNull
  public final AppCompatImageView imgGirlPitchOn;

  @NonNull
  public final ConstraintLayout sectionChoiceBoy;

  @NonNull
  public final ConstraintLayout sectionChoiceGirl;

  @NonNull
  public final TextView textBoyPitchOn;

  @NonNull
  public final TextView textGirlPitchOn;

  /**
   * Boy and girl arguments pair up by type (two images, two layouts, two text views). Within each
   * pair the compiler cannot catch a swap, so keep the boy argument first, as bind does.
   */
  public SectionChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBoyPitchOn, @NonNull AppCompatImageView imgGirlPitchOn,
      @NonNull ConstraintLayout sectionChoiceBoy, @NonNull ConstraintLayout sectionChoiceGirl,
      @NonNull TextView textBoyPitchOn, @NonNull TextView textGirlPitchOn) {
    this.rootView = rootView;
    this.imgBoyPitchOn = imgBoyPitchOn;
    this.imgGirlPitchOn = imgGirlPitchOn;
    this.sectionChoiceBoy = sectionChoiceBoy;
    this.sectionChoiceGirl = sectionChoiceGirl;
    this.textBoyPitchOn = textBoyPitchOn;
    this.textGirlPitchOn = textGirlPitchOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: with img_boy and img_boy_pitch_on present but img_girl missing, id equals img_girl at
   * the break, and the exception reports that name.
   */
  @NonNull
  public static SectionChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_boy;
      AppCompatImageView imgBoy =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBoy == null) {
        break missingId;
      }

      id = R.id.img_boy_pitch_on;
      AppCompatImageView imgBoyPitchOn =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBoyPitchOn == null) {
        break missingId;
      }

      id = R.id.img_girl;
      AppCompatImageView imgGirl =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgGirl == null) {
        break missingId;
      }

      id = R.id.img_girl_pitch_on;
      AppCompatImageView imgGirlPitchOn =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgGirlPitchOn == null) {
        break missingId;
      }

      id = R.id.section_choice_boy;
      ConstraintLayout sectionChoiceBoy =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sectionChoiceBoy == null) {
        break missingId;
      }

      id = R.id.section_choice_girl;
      ConstraintLayout sectionChoiceGirl =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sectionChoiceGirl == null) {
        break missingId;
      }

      id = R.id.section_choice_hint;
      TextView sectionChoiceHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sectionChoiceHint == null) {
        break missingId;
      }

      id = R.id.text_boy_pitch_on;
      TextView textBoyPitchOn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textBoyPitchOn == null) {
        break missingId;
      }

      id = R.id.text_girl_pitch_on;
      TextView textGirlPitchOn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textGirlPitchOn == null) {
        break missingId;
      }

      // The root cast runs last, so a wrongly typed root only surfaces once every required id has
      // been found.
      return new SectionChoiceBinding((ConstraintLayout) rootView, imgBoyPitchOn, imgGirlPitchOn,
          sectionChoiceBoy, sectionChoiceGirl, textBoyPitchOn, textGirlPitchOn);
    }
    // getResourceName expands the stored id into package:type/entry form. id is assigned before
    // every break, so it always holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
