/*
 * Holds typed references into the hr_emp_detail_view layout, whose root is a SwipeRefreshLayout.
 * Its 26 child fields are a guideline, an image view, ten value and label text-view pairs, three
 * plain views, and the root again as swipeRefreshLayoutDetail. inflate produces the root and hands
 * it to bind. bind looks up 25 children by id in a fixed order and builds the instance only when
 * each is found; otherwise it throws naming the first absent id. The private constructor only
 * stores references, so the fields are set once and never change afterwards.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class HrEmpDetailViewBinding implements ViewBinding {
  /**
   * This is the same object as swipeRefreshLayoutDetail. getRoot returns it typed as
   * SwipeRefreshLayout, so callers need no cast to use its refresh methods.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Guideline is a View subclass, so it is found by findViewById like the other children and must
   * be present in the layout, or bind fails.
   */
  @NonNull
  public final Guideline guidelineHrEmpDetail;

  @NonNull
  public final ShapeableImageView ivHREmpDetail;

  /**
   * This field is not found by lookup. bind assigns it the cast root, so it and getRoot() are one
   * instance, and a refresh listener or refreshing state set through either affects the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * Some fields are MaterialTextView and others are TextView. findViewById casts to the declared
   * type, so a MaterialTextView in the layout satisfies a TextView field because it extends
   * TextView, but a plain TextView with a MaterialTextView field's id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final MaterialTextView tvHREmpDetail;

  @NonNull
  public final TextView tvHREmpDetailAddress;

  @NonNull
  public final TextView tvHREmpDetailAddressLabel;

  @NonNull
  public final TextView tvHREmpDetailBirthDate;

  @NonNull
  public final TextView tvHREmpDetailBirthDateLabel;

  @NonNull
  public final MaterialTextView tvHREmpDetailDisplayAs;

  @NonNull
  public final MaterialTextView tvHREmpDetailDisplayAsLabel;

  @NonNull
  public final TextView tvHREmpDetailGender;

  @NonNull
  public final TextView tvHREmpDetailGenderLabel;

  @NonNull
  public final TextView tvHREmpDetailGroups;

  @NonNull
  public final TextView tvHREmpDetailGroupsLabel;

  @NonNull
  public final MaterialTextView tvHREmpDetailLabel;

  @NonNull
  public final TextView tvHREmpDetailManager;

  @NonNull
  public final TextView tvHREmpDetailManagerLabel;

  @NonNull
  public final TextView tvHREmpDetailRole;

  @NonNull
  public final TextView tvHREmpDetailRoleLabel;

  @NonNull
  public final TextView tvHREmpDetailSecurity;

  @NonNull
  public final TextView tvHREmpDetailSecurityLabel;

  @NonNull
  public final TextView tvHREmpDetailStatus;

  @NonNull
  public final TextView tvHREmpDetailStatusLabel;

  /**
   * The three view0x fields are declared as plain View, so any widget class carrying these ids
   * passes the lookup without a cast failure.
   */
  @NonNull
  public final View view01HREmpDetail;

  @NonNull
  public final View view02HREmpDetail;

  @NonNull
  public final View view03HREmpDetail;

  /**
   * Parameters must arrive in the same order that bind passes them. Most share the TextView type,
   * so swapping two of them would still compile while binding a value view to a label field.
   */
  private HrEmpDetailViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Guideline guidelineHrEmpDetail, @NonNull ShapeableImageView ivHREmpDetail,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail, @NonNull MaterialTextView tvHREmpDetail,
      @NonNull TextView tvHREmpDetailAddress, @NonNull TextView tvHREmpDetailAddressLabel,
      @NonNull TextView tvHREmpDetailBirthDate, @NonNull TextView tvHREmpDetailBirthDateLabel,
      @NonNull MaterialTextView tvHREmpDetailDisplayAs,
      @NonNull MaterialTextView tvHREmpDetailDisplayAsLabel, @NonNull TextView tvHREmpDetailGender,
      @NonNull TextView tvHREmpDetailGenderLabel, @NonNull TextView tvHREmpDetailGroups,
      @NonNull TextView tvHREmpDetailGroupsLabel, @NonNull MaterialTextView tvHREmpDetailLabel,
      @NonNull TextView tvHREmpDetailManager, @NonNull TextView tvHREmpDetailManagerLabel,
      @NonNull TextView tvHREmpDetailRole, @NonNull TextView tvHREmpDetailRoleLabel,
      @NonNull TextView tvHREmpDetailSecurity, @NonNull TextView tvHREmpDetailSecurityLabel,
      @NonNull TextView tvHREmpDetailStatus, @NonNull TextView tvHREmpDetailStatusLabel,
      @NonNull View view01HREmpDetail, @NonNull View view02HREmpDetail,
      @NonNull View view03HREmpDetail) {
    this.rootView = rootView;
    this.guidelineHrEmpDetail = guidelineHrEmpDetail;
    this.ivHREmpDetail = ivHREmpDetail;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.tvHREmpDetail = tvHREmpDetail;
    this.tvHREmpDetailAddress = tvHREmpDetailAddress;
    this.tvHREmpDetailAddressLabel = tvHREmpDetailAddressLabel;
    this.tvHREmpDetailBirthDate = tvHREmpDetailBirthDate;
    this.tvHREmpDetailBirthDateLabel = tvHREmpDetailBirthDateLabel;
    this.tvHREmpDetailDisplayAs = tvHREmpDetailDisplayAs;
    this.tvHREmpDetailDisplayAsLabel = tvHREmpDetailDisplayAsLabel;
    this.tvHREmpDetailGender = tvHREmpDetailGender;
    this.tvHREmpDetailGenderLabel = tvHREmpDetailGenderLabel;
    this.tvHREmpDetailGroups = tvHREmpDetailGroups;
    this.tvHREmpDetailGroupsLabel = tvHREmpDetailGroupsLabel;
    this.tvHREmpDetailLabel = tvHREmpDetailLabel;
    this.tvHREmpDetailManager = tvHREmpDetailManager;
    this.tvHREmpDetailManagerLabel = tvHREmpDetailManagerLabel;
    this.tvHREmpDetailRole = tvHREmpDetailRole;
    this.tvHREmpDetailRoleLabel = tvHREmpDetailRoleLabel;
    this.tvHREmpDetailSecurity = tvHREmpDetailSecurity;
    this.tvHREmpDetailSecurityLabel = tvHREmpDetailSecurityLabel;
    this.tvHREmpDetailStatus = tvHREmpDetailStatus;
    this.tvHREmpDetailStatusLabel = tvHREmpDetailStatusLabel;
    this.view01HREmpDetail = view01HREmpDetail;
    this.view02HREmpDetail = view02HREmpDetail;
    this.view03HREmpDetail = view03HREmpDetail;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrEmpDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent, so the root gets no container-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrEmpDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the SwipeRefreshLayout root, which bind
    // casts. Attachment happens through addView, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.hr_emp_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrEmpDetailViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. For example, if tvHREmpDetailGroupsLabel
    // is missing, every lookup from guidelineHrEmpDetail through tvHREmpDetailGroups succeeds, and
    // id still holds R.id.tvHREmpDetailGroupsLabel when the block is left.
    int id;
    missingId: {
      id = R.id.guidelineHrEmpDetail;
      Guideline guidelineHrEmpDetail = rootView.findViewById(id);
      if (guidelineHrEmpDetail == null) {
        break missingId;
      }

      id = R.id.ivHREmpDetail;
      ShapeableImageView ivHREmpDetail = rootView.findViewById(id);
      if (ivHREmpDetail == null) {
        break missingId;
      }

      // The root view itself is the swipe-refresh layout.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      // Lookup order only matters when several ids are missing: the first absent one in this
      // sequence is the one reported, and later lookups are skipped.
      id = R.id.tvHREmpDetail;
      MaterialTextView tvHREmpDetail = rootView.findViewById(id);
      if (tvHREmpDetail == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailAddress;
      TextView tvHREmpDetailAddress = rootView.findViewById(id);
      if (tvHREmpDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailAddressLabel;
      TextView tvHREmpDetailAddressLabel = rootView.findViewById(id);
      if (tvHREmpDetailAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailBirthDate;
      TextView tvHREmpDetailBirthDate = rootView.findViewById(id);
      if (tvHREmpDetailBirthDate == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailBirthDateLabel;
      TextView tvHREmpDetailBirthDateLabel = rootView.findViewById(id);
      if (tvHREmpDetailBirthDateLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailDisplayAs;
      MaterialTextView tvHREmpDetailDisplayAs = rootView.findViewById(id);
      if (tvHREmpDetailDisplayAs == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailDisplayAsLabel;
      MaterialTextView tvHREmpDetailDisplayAsLabel = rootView.findViewById(id);
      if (tvHREmpDetailDisplayAsLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailGender;
      TextView tvHREmpDetailGender = rootView.findViewById(id);
      if (tvHREmpDetailGender == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailGenderLabel;
      TextView tvHREmpDetailGenderLabel = rootView.findViewById(id);
      if (tvHREmpDetailGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailGroups;
      TextView tvHREmpDetailGroups = rootView.findViewById(id);
      if (tvHREmpDetailGroups == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailGroupsLabel;
      TextView tvHREmpDetailGroupsLabel = rootView.findViewById(id);
      if (tvHREmpDetailGroupsLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailLabel;
      MaterialTextView tvHREmpDetailLabel = rootView.findViewById(id);
      if (tvHREmpDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailManager;
      TextView tvHREmpDetailManager = rootView.findViewById(id);
      if (tvHREmpDetailManager == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailManagerLabel;
      TextView tvHREmpDetailManagerLabel = rootView.findViewById(id);
      if (tvHREmpDetailManagerLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailRole;
      TextView tvHREmpDetailRole = rootView.findViewById(id);
      if (tvHREmpDetailRole == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailRoleLabel;
      TextView tvHREmpDetailRoleLabel = rootView.findViewById(id);
      if (tvHREmpDetailRoleLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailSecurity;
      TextView tvHREmpDetailSecurity = rootView.findViewById(id);
      if (tvHREmpDetailSecurity == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailSecurityLabel;
      TextView tvHREmpDetailSecurityLabel = rootView.findViewById(id);
      if (tvHREmpDetailSecurityLabel == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailStatus;
      TextView tvHREmpDetailStatus = rootView.findViewById(id);
      if (tvHREmpDetailStatus == null) {
        break missingId;
      }

      id = R.id.tvHREmpDetailStatusLabel;
      TextView tvHREmpDetailStatusLabel = rootView.findViewById(id);
      if (tvHREmpDetailStatusLabel == null) {
        break missingId;
      }

      id = R.id.view01HREmpDetail;
      View view01HREmpDetail = rootView.findViewById(id);
      if (view01HREmpDetail == null) {
        break missingId;
      }

      id = R.id.view02HREmpDetail;
      View view02HREmpDetail = rootView.findViewById(id);
      if (view02HREmpDetail == null) {
        break missingId;
      }

      id = R.id.view03HREmpDetail;
      View view03HREmpDetail = rootView.findViewById(id);
      if (view03HREmpDetail == null) {
        break missingId;
      }

      // If rootView were not a SwipeRefreshLayout, the earlier cast made right after the
      // ivHREmpDetail lookup would already have thrown ClassCastException. By the time execution
      // reaches here, this second cast is on the same object and succeeds.
      return new HrEmpDetailViewBinding((SwipeRefreshLayout) rootView, guidelineHrEmpDetail,
          ivHREmpDetail, swipeRefreshLayoutDetail, tvHREmpDetail, tvHREmpDetailAddress,
          tvHREmpDetailAddressLabel, tvHREmpDetailBirthDate, tvHREmpDetailBirthDateLabel,
          tvHREmpDetailDisplayAs, tvHREmpDetailDisplayAsLabel, tvHREmpDetailGender,
          tvHREmpDetailGenderLabel, tvHREmpDetailGroups, tvHREmpDetailGroupsLabel,
          tvHREmpDetailLabel, tvHREmpDetailManager, tvHREmpDetailManagerLabel, tvHREmpDetailRole,
          tvHREmpDetailRoleLabel, tvHREmpDetailSecurity, tvHREmpDetailSecurityLabel,
          tvHREmpDetailStatus, tvHREmpDetailStatusLabel, view01HREmpDetail, view02HREmpDetail,
          view03HREmpDetail);
    }
    // getResourceName resolves the stored id through the root's Resources; an id those resources
    // do not know throws Resources.NotFoundException instead of reaching the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
