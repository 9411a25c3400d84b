/*
 * Binds the mesg_fragment_message_list layout, whose root is a FrameLayout, to a ListView and a
 * SwipeRefreshLayout. inflate parses the layout detached, may add it to a parent, and always
 * finishes in bind. bind finds both views by id, or throws naming the first one that is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class MesgFragmentMessageListBinding implements ViewBinding {
  /**
   * getRoot() hands this FrameLayout to the caller to display.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView messagesList;

  @NonNull
  public final SwipeRefreshLayout messagesSwipeToRefreshList;

  private MesgFragmentMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView messagesList,
      @NonNull SwipeRefreshLayout messagesSwipeToRefreshList) {
    this.rootView = rootView;
    this.messagesList = messagesList;
    this.messagesSwipeToRefreshList = messagesSwipeToRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesgFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MesgFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true requires a non-null parent, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.mesg_fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesgFragmentMessageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // messages_list is searched before messages_swipe_to_refresh_list, so when both ids are
      // missing only messages_list appears in the exception.
      id = R.id.messages_list;
      ListView messagesList = rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.messages_swipe_to_refresh_list;
      SwipeRefreshLayout messagesSwipeToRefreshList = rootView.findViewById(id);
      if (messagesSwipeToRefreshList == null) {
        break missingId;
      }

      // Only the two ids are checked, not how the views nest; the root must still be a FrameLayout
      // for this cast to succeed.
      return new MesgFragmentMessageListBinding((FrameLayout) rootView, messagesList,
          messagesSwipeToRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
