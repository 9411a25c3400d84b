/*
 * Binds the team-members parent layout to typed fields for its seven required children. Both
 * inflate overloads build the view tree from the layout resource and then pass it to bind. bind
 * looks up each child by id, passes the children and the root to the private constructor, and the
 * resulting object only holds those references. A caller with a view inflated elsewhere can call
 * bind directly; every path runs through bind, so a missing child raises the same
 * NullPointerException however the binding was made. The root must be a ConstraintLayout, since
 * bind casts it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * The constructor is private, so instances come only from bind, and every field is final, so the
 * bound references stay fixed for the life of the object.
 */
public final class FragmentTeamMembersParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RadioGroup assignType;

  @NonNull
  public final FlexboxLayout flexStatus;

  @NonNull
  public final MaterialRadioButton rbEmployee;

  @NonNull
  public final MaterialRadioButton rbVendor;

  @NonNull
  public final FrameLayout teamMemberContentContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTeamMembersParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RadioGroup assignType,
      @NonNull FlexboxLayout flexStatus, @NonNull MaterialRadioButton rbEmployee,
      @NonNull MaterialRadioButton rbVendor, @NonNull FrameLayout teamMemberContentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.assignType = assignType;
    this.flexStatus = flexStatus;
    this.rbEmployee = rbEmployee;
    this.rbVendor = rbVendor;
    this.teamMemberContentContainer = teamMemberContentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamMembersParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes from the XML are not applied until some later parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMembersParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attachment is
    // always false here and is done by addView below, so calling with attachToParent true and a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_team_members_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMembersParentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the alphabetical order of the field names, and each stores its id before the
      // lookup. If both assignType and rbVendor were absent, only assignType would be reported,
      // because the first break ends the search.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // assignType, flexStatus and toolbar take their ids from com.bqecore.R, and the rest take
      // theirs from com.jalvovex.core.R. findViewById matches on the integer alone and searches
      // rootView and all of its descendants.
      id = com.bqecore.R.id.assignType;
      RadioGroup assignType = rootView.findViewById(id);
      if (assignType == null) {
        break missingId;
      }

      id = com.bqecore.R.id.flexStatus;
      FlexboxLayout flexStatus = rootView.findViewById(id);
      if (flexStatus == null) {
        break missingId;
      }

      id = R.id.rbEmployee;
      MaterialRadioButton rbEmployee = rootView.findViewById(id);
      if (rbEmployee == null) {
        break missingId;
      }

      id = R.id.rbVendor;
      MaterialRadioButton rbVendor = rootView.findViewById(id);
      if (rbVendor == null) {
        break missingId;
      }

      id = R.id.team_member_content_container;
      FrameLayout teamMemberContentContainer = rootView.findViewById(id);
      if (teamMemberContentContainer == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentTeamMembersParentBinding((ConstraintLayout) rootView, appBar, assignType,
          flexStatus, rbEmployee, rbVendor, teamMemberContentContainer, toolbar);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
