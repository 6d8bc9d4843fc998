package com.mobile.oneui.presentation.feature.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.session.PlaybackState;
import android.util.AttributeSet;
import android.view.View;

import app.ui.binding.BubbleSmallBinding;
import app.floating.DraggableFrameLayout;
import app.notify.model.BaseModel;
import app.di.DrawableIds;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * View đại diện cho "bong bóng nhỏ" (bubble). Đây là các DraggableFrameLayout chứa
 * các vùng giao diện (mini avatar, charging indicator, text, progress) và binder
 * để hiển thị dữ liệu lên UI theo các model.
 */
public final class BubbleSmall extends DraggableFrameLayout {
    public BubbleSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The bubble takes clicks and long touches.
     */
    @Override
    public void initView() {
        setClickable(true);
        setSupportLongTouch(true);
    }

    /**
     * Bind dữ liệu vào UI của bubble.
     * Hàm xử lý nhiều tình huống:
     * - Nếu có charging model: hiển thị charging UI.
     * - Nếu có msg: hiển thị nội dung tin nhắn.
     * - Nếu chỉ có ongoing: hiển thị phần tiến trình.
     * - Nếu trống: reset UI.
     */
    public final void bindData(BubbleSmallBinding binding,
            List<BaseModel.MsgModel> msgModelList,
            BaseModel.InstantModel chargingModel,
            List<BaseModel.OngoingModel> ongoingModelList,
            boolean hasNotificationCome,
            String newText,
            boolean avatarOnRight) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(msgModelList, "msgModelList");
        Intrinsics.checkNotNullParameter(ongoingModelList, "ongoingModelList");
        Intrinsics.checkNotNullParameter(newText, "newText");

        // Debug log
        Timber.d("bindingDataView  msgModelList: " + msgModelList.size() + 
            "  ongoingModelList: " + ongoingModelList.size() + 
            "  chargingModel: " + (chargingModel == null) + 
            " hasNotificationCome: " + hasNotificationCome);

        // Charging layout
        View chargeLayout = binding.bottomLayout;
        Intrinsics.checkNotNullExpressionValue(chargeLayout, "chargeLayout");
        chargeLayout.setVisibility(chargingModel != null ? View.VISIBLE : View.GONE);

        // Msg layout
        View msgLayout = binding.rowLayout;
        Intrinsics.checkNotNullExpressionValue(msgLayout, "msgLayout");
        // Charging takes priority: the message area shows only with no charging model and at least
        // one message or ongoing item.
        boolean shouldShowMsg = chargingModel == null && (!msgModelList.isEmpty() || !ongoingModelList.isEmpty());
        msgLayout.setVisibility(shouldShowMsg ? View.VISIBLE : View.GONE);

        // Mini Avatar layout
        boolean shouldShowAvatar =
                chargingModel == null &&
             !hasNotificationCome &&
             !msgModelList.isEmpty() &&
             !ongoingModelList.isEmpty();

        // The avatar needs both lists non-empty and no new notification; avatarOnRight picks
        // one container, so at most one of the two is shown.
        View miniAvatarContainer = binding.frameTwo;
        Intrinsics.checkNotNullExpressionValue(miniAvatarContainer, "miniAvatarContainer");
        miniAvatarContainer.setVisibility(shouldShowAvatar && avatarOnRight ? View.VISIBLE : View.GONE);

        View miniAvatarLeftContainer = binding.frameThree;
        Intrinsics.checkNotNullExpressionValue(miniAvatarLeftContainer, "miniAvatarLeftContainer");
        miniAvatarLeftContainer.setVisibility(shouldShowAvatar && !avatarOnRight ? View.VISIBLE : View.GONE);

        // Main Avatar: icon của msg đầu tiên, nếu không có thì dùng icon của ongoing đầu tiên
        BaseModel.MsgModel firstMsg = (BaseModel.MsgModel) CollectionsKt.firstOrNull(msgModelList);
        Drawable iconDrawable = firstMsg != null ? firstMsg.getIcon() : null;
        // A message drawable sets only the main avatar here; the mini avatars are filled from the
        // ongoing icon in the next block either way.
        if (iconDrawable != null) {
            binding.iconImage.setImageDrawable(iconDrawable);
        } else {
            BaseModel.OngoingModel firstOngoing = (BaseModel.OngoingModel) CollectionsKt.firstOrNull(ongoingModelList);
            if (firstOngoing != null) {
                Bitmap iconBitmap = firstOngoing.getIcon();
                if (iconBitmap != null) {
                    binding.iconImage.setImageBitmap(iconBitmap);
                    binding.avatarOne.setImageBitmap(iconBitmap);
                    binding.avatarTwo.setImageBitmap(iconBitmap);
                }
            }
        }

        // Mini & Left Avatar from OngoingModel
        BaseModel.OngoingModel ongoingFirst = (BaseModel.OngoingModel) CollectionsKt.firstOrNull(ongoingModelList);
        // Mini avatars always come from the ongoing icon when there is one, even if the main
        // avatar uses a message drawable.
        if (ongoingFirst != null) {
            Bitmap icon = ongoingFirst.getIcon();
            if (icon != null) {
                binding.avatarOne.setImageBitmap(icon);
                binding.avatarTwo.setImageBitmap(icon);
            }
        }

        // Charging UI
        if (chargingModel != null) {
            // Returns early without touching title, text or indicator, so they keep whatever an
            // earlier bind left. A value of 80 shows "80%" and sets progress to 80.
            binding.primaryText.setText(chargingModel.getName());
            binding.secondaryText.setText(chargingModel.getValue() + "%");
            binding.progressBar.setProgress(chargingModel.getValue());
            return;
        }

        // Msg UI
        if (!msgModelList.isEmpty()) {
            // Messages win over ongoing items, so the ongoing branch runs only when the message
            // list is empty.
            BaseModel.MsgModel lastMsg = (BaseModel.MsgModel) CollectionsKt.first(msgModelList);

            // Replaces the avatar set above with this message's icon.
            binding.iconImage.setImageDrawable(lastMsg.getIcon());

            if (hasNotificationCome) {
                binding.titleText.setText(lastMsg.getTitle());
                // An empty newText falls back to the message's own text.
                binding.subtitleText.setText(newText.length() == 0 ? lastMsg.getText() : newText);

                binding.titleText.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.GONE);
            }

            binding.equalizer.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);

            // "msg" and "call" get their own icons; any other category, null included, gets
            // viewTitle.
            int resId = "msg".equals(lastMsg.getCategory()) ? DrawableIds.viewFooter :
                        "call".equals(lastMsg.getCategory()) ? DrawableIds.viewSubtitle : DrawableIds.viewTitle;

            binding.imageView.setImageResource(resId);
            return;
        }

        // OnGoing UI
        if (!ongoingModelList.isEmpty()) {
            BaseModel.OngoingModel lastOngoing = (BaseModel.OngoingModel) CollectionsKt.first(ongoingModelList);
            binding.iconImage.setImageBitmap(lastOngoing.getIcon());

            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);

            // Paused and playing show the indicator: paused stops its animation, playing starts it,
            // and any other state hides it.
            boolean showEqualizer = (lastOngoing.getState() == PlaybackState.STATE_PLAYING || lastOngoing.getState() == PlaybackState.STATE_PAUSED);
            binding.equalizer.setVisibility(showEqualizer ? View.VISIBLE : View.GONE);

            if (lastOngoing.getState() == PlaybackState.STATE_PAUSED) {
                binding.equalizer.stop();
            } else if (binding.equalizer.getVisibility() == View.VISIBLE) {
                binding.equalizer.start();
            }

            // Transport items show no category image.
            binding.imageView.setVisibility(lastOngoing.isTransport() ? View.GONE : View.VISIBLE);

            int resId = "msg".equals(lastOngoing.getCategory()) ? DrawableIds.viewFooter :
                        "call".equals(lastOngoing.getCategory()) ? DrawableIds.viewSubtitle : DrawableIds.viewTitle;

            binding.imageView.setImageResource(resId);
            return;
        }

        // Reset UI
        binding.iconImage.setImageBitmap(null);

        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.equalizer.setVisibility(View.GONE);
        binding.imageView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
    }
}
