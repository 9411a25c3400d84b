/*
 * Declares the view references and the view-model variable for the dashboard layout's binding,
 * plus static factories that either inflate R.layout.dash_activity_dash_board or attach to an
 * existing view of it. The constructor stores the views that a concrete subclass finds and casts,
 * while that subclass supplies setViewModel. getViewModel returns whatever mViewModel holds, which
 * is null until it is set. The factory overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one, and those hand the
 * layout id to ViewDataBinding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.DashboardViewModel;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because the observation logic and setViewModel belong to a subclass; this class only
 * holds the views and the factories.
 */
public abstract class DashActivityDashBoardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ImageViewMutipleCompany;

  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ImageView btnCancelUpdate;

  @NonNull
  public final ImageView btnUpdateApp;

  @NonNull
  public final ConstraintLayout cLCallUs;

  @NonNull
  public final CardView cardUpdateApp;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final LinearLayout constraintLayout6;

  @NonNull
  public final ImageView dashToolBarIcon;

  @NonNull
  public final FrameLayout dashboardContentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewCalendar;

  @NonNull
  public final ImageView imageViewDashboardBottomsheetUp;

  @NonNull
  public final AppCompatImageView imgLogout;

  @NonNull
  public final ImageView imgNav;

  @NonNull
  public final AppCompatImageView imgSettings;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView notificationList;

  @NonNull
  public final RecyclerView recyclerViewDrawerNavigation;

  @NonNull
  public final LinearLayout signOutTextView;

  @NonNull
  public final TextView textViewNavCompanyName;

  @NonNull
  public final TextView textViewNavEmail;

  @NonNull
  public final MaterialTextView textViewNavInitials;

  @NonNull
  public final MaterialTextView textViewNavMessagesCount;

  @NonNull
  public final TextView textViewNavUserFullName;

  @NonNull
  public final MaterialTextView textViewNavigationDrawer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout vgDashboard;

  @NonNull
  public final View view16;

  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass can
   * register; each view arrives already cast, so the caller must pass them in exactly this
   * parameter order.
   */
  protected DashActivityDashBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImageViewMutipleCompany, BottomSheetLayout bottomsheet, ImageView btnCancelUpdate,
      ImageView btnUpdateApp, ConstraintLayout cLCallUs, CardView cardUpdateApp,
      ConstraintLayout constraintLayout5, LinearLayout constraintLayout6, ImageView dashToolBarIcon,
      FrameLayout dashboardContentContainer, DrawerLayout drawerLayout,
      ImageView imageViewCalendar, ImageView imageViewDashboardBottomsheetUp,
      AppCompatImageView imgLogout, ImageView imgNav, AppCompatImageView imgSettings,
      NavigationView navView, ImageView notificationList, RecyclerView recyclerViewDrawerNavigation,
      LinearLayout signOutTextView, TextView textViewNavCompanyName, TextView textViewNavEmail,
      MaterialTextView textViewNavInitials, MaterialTextView textViewNavMessagesCount,
      TextView textViewNavUserFullName, MaterialTextView textViewNavigationDrawer,
      MaterialToolbar toolbar, LinearLayout vgDashboard, View view16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageViewMutipleCompany = ImageViewMutipleCompany;
    this.bottomsheet = bottomsheet;
    this.btnCancelUpdate = btnCancelUpdate;
    this.btnUpdateApp = btnUpdateApp;
    this.cLCallUs = cLCallUs;
    this.cardUpdateApp = cardUpdateApp;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.dashToolBarIcon = dashToolBarIcon;
    this.dashboardContentContainer = dashboardContentContainer;
    this.drawerLayout = drawerLayout;
    this.imageViewCalendar = imageViewCalendar;
    this.imageViewDashboardBottomsheetUp = imageViewDashboardBottomsheetUp;
    this.imgLogout = imgLogout;
    this.imgNav = imgNav;
    this.imgSettings = imgSettings;
    this.navView = navView;
    this.notificationList = notificationList;
    this.recyclerViewDrawerNavigation = recyclerViewDrawerNavigation;
    this.signOutTextView = signOutTextView;
    this.textViewNavCompanyName = textViewNavCompanyName;
    this.textViewNavEmail = textViewNavEmail;
    this.textViewNavInitials = textViewNavInitials;
    this.textViewNavMessagesCount = textViewNavMessagesCount;
    this.textViewNavUserFullName = textViewNavUserFullName;
    this.textViewNavigationDrawer = textViewNavigationDrawer;
    this.toolbar = toolbar;
    this.vgDashboard = vgDashboard;
    this.view16 = view16;
  }

  /**
   * Implemented by the subclass, which decides how a new model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent, so layout parameters from a parent are not applied and the view is
   * not attached.
   */
  @NonNull
  public static DashActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DashActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the overload below; component may be null.
   */
  @NonNull
  @Deprecated
  public static DashActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashActivityDashBoardBinding>inflateInternal(inflater, R.layout.dash_activity_dash_board, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DashActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashActivityDashBoardBinding>inflateInternal(inflater, R.layout.dash_activity_dash_board, null, false, component);
  }

  /**
   * For a view already inflated from dash_activity_dash_board, such as a content view set
   * elsewhere; it uses the default component.
   */
  public static DashActivityDashBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashActivityDashBoardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can bind the view as this layout before the cast to
    // this type.
    return (DashActivityDashBoardBinding)bind(component, view, R.layout.dash_activity_dash_board);
  }
}
