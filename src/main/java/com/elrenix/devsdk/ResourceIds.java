/*
 * Re-exposes string resource ids under the same names as their R.string keys, so code in this
 * package passes ResourceIds fields to lookups such as LocaleUtils.getString. Each field copies
 * the R.string field of the same name. The class holds no other state and no methods, and a key
 * missing from the resources leaves R.string without that field, so the build fails.
 */
package com.elrenix.devsdk;

/** wrapper class for resources */
public final class ResourceIds {
	/**
	 * Texts for the game sign-in flow. Like every id here, the value is assigned by the resource
	 * compiler and may differ between builds, so pass it to a lookup rather than storing it or
	 * comparing it across builds.
	 */
	public static final int google_game_sign_in_failed = R.string.google_game_sign_in_failed;
	public static final int google_game_app_misconfigured = R.string.google_game_app_misconfigured;
	public static final int google_game_license_failed = R.string.google_game_license_failed;
	public static final int google_game_unknown_error = R.string.google_game_unknown_error;


	/**
	 * Support-email strings for title, body and attachment. Each name here must stay identical to
	 * its resource key, because the right-hand side refers to R.string by that exact name.
	 */
	public static final int email_cs_title = R.string.email_cs_title;
	public static final int email_cs_body = R.string.email_cs_body;
	public static final int email_cs_attachment = R.string.email_cs_attachment;

	/**
	 * Share-screen strings. Reading one through the platform's resource lookup picks the text for
	 * the current configuration, so the int itself says nothing about the wording shown.
	 */
	public static final int share_title = R.string.share_title;
	public static final int share_contribution_value_text = R.string.share_contribution_value_text;
	public static final int share_show_all = R.string.share_show_all;
	public static final int share_content_msg = R.string.share_content_msg;
	public static final int share_content_title = R.string.share_content_title;

	/**
	 * Progress-dialog messages for processing, loading, and submitting or collecting a poll.
	 */
	public static final int dialog_message_processing = R.string.dialog_message_processing;
	public static final int dialog_message_loading = R.string.dialog_message_loading;
	public static final int dialog_message_submitting_poll = R.string.dialog_message_submitting_poll;
	public static final int dialog_message_collecting_poll = R.string.dialog_message_collecting_poll;

	/**
	 * Time-unit labels. unit_mintue matches its resource key letter for letter, so renaming either
	 * side alone breaks compilation.
	 */
	public static final int unit_hour = R.string.unit_hour;
	public static final int unit_mintue = R.string.unit_mintue;
	public static final int unit_second = R.string.unit_second;


	/**
	 * Notification text for a ready contribution prize.
	 */
	public static final int notification_contribution_prize_ready = R.string.notification_contribution_prize_ready;

	/**
	 * Keys with library-style prefixes such as wallet_, common_ and com_facebook_ are reached
	 * through this module's R.string like the rest, so they compile only while those keys stay
	 * visible to the module.
	 */
	public static final int wallet_buy_button_place_holder = R.string.wallet_buy_button_place_holder;
	public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
	public static final int common_signin_button_text = R.string.common_signin_button_text;
	public static final int common_open_on_phone = R.string.common_open_on_phone;	
	public static final int common_google_play_services_needs_enabling_title = R.string.common_google_play_services_needs_enabling_title;
	public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
	public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;

	public static final int com_facebook_internet_permission_error_title = R.string.com_facebook_internet_permission_error_title;

	public static final int com_facebook_internet_permission_error_message = R.string.com_facebook_internet_permission_error_message;

	public static final int com_facebook_tooltip_default = R.string.com_facebook_tooltip_default;

	public static final int com_facebook_image_download_unknown_error = R.string.com_facebook_image_download_unknown_error;

	public static final int com_facebook_share_button_text = R.string.com_facebook_share_button_text;

	public static final int com_facebook_send_button_text = R.string.com_facebook_send_button_text;

	/**
	 * Offer-wall titles, reminder, and the empty-list message.
	 */
	public static final int offer_wall_title= R.string.offer_wall_title;

	public static final int offer_wall_title_default= R.string.offer_wall_title_default;

	public static final int offer_wall_reminder= R.string.offer_wall_reminder;

	public static final int offer_wall_no_offer= R.string.offer_wall_no_offer;

	/**
	 * ga_logLevel is a string resource, so reading it yields text rather than a number; any caller
	 * needing a level has to parse it.
	 */
	public static final int ga_logLevel= R.string.ga_logLevel;

	/**
	 * Button labels. btn_redeem, btn_rate and btn_do are the three that
	 * OfferRateItem.getButtonText chooses between by offer status.
	 */
	public static final int btn_accept= R.string.btn_accept;

	public static final int btn_give_up= R.string.btn_give_up;

	public static final int btn_later= R.string.btn_later;

	public static final int btn_get_it= R.string.btn_get_it;

	public static final int btn_retry= R.string.btn_retry;

	public static final int btn_redeem= R.string.btn_redeem;

	public static final int btn_redeem_prize= R.string.btn_redeem_prize;

	public static final int btn_collect= R.string.btn_collect;

	public static final int btn_collect_offer= R.string.btn_collect_offer;

	public static final int btn_watch_offer= R.string.btn_watch_offer;

	public static final int btn_install_game= R.string.btn_install_game;

	public static final int btn_invite= R.string.btn_invite;

	public static final int btn_no_friends= R.string.btn_no_friends;

	public static final int btn_share= R.string.btn_share;

	public static final int btn_experience= R.string.btn_experience;

	public static final int btn_cancel= R.string.btn_cancel;

	public static final int btn_know_more= R.string.btn_know_more;

	public static final int btn_install= R.string.btn_install;

	public static final int btn_confirm= R.string.btn_confirm;

	public static final int btn_ok= R.string.btn_ok;

	public static final int btn_buy= R.string.btn_buy;

	public static final int btn_do= R.string.btn_do;

	public static final int btn_scout= R.string.btn_scout;

	public static final int btn_rate= R.string.btn_rate;

	public static final int btn_like= R.string.btn_like;

	public static final int btn_dislike= R.string.btn_dislike;

	/**
	 * Button texts for the collect and give-up prompts.
	 */
	public static final int btn_alert_message_collect= R.string.btn_alert_message_collect;

	public static final int btn_alert_message_give_up= R.string.btn_alert_message_give_up;

	/**
	 * Alert titles and messages for errors, tips, polls and per-offer prize results, each looked
	 * up by id like the rest.
	 */
	public static final int alert_title_error= R.string.alert_title_error;

	public static final int alert_message_connection_error= R.string.alert_message_connection_error;

	public static final int alert_title_tips= R.string.alert_title_tips;

	public static final int alert_message_ask_rate= R.string.alert_message_ask_rate;

	public static final int alert_message_ask_watch_video= R.string.alert_message_ask_watch_video;

	public static final int alert_message_poll_submit_fail= R.string.alert_message_poll_submit_fail;

	public static final int alert_message_poll_available= R.string.alert_message_poll_available;

	public static final int alert_message_poll_no_poll= R.string.alert_message_poll_no_poll;

	public static final int alert_message_poll_complete= R.string.alert_message_poll_complete;

	public static final int alert_message_poll_no_prize= R.string.alert_message_poll_no_prize;

	public static final int alert_message_tapjoy_no_prize= R.string.alert_message_tapjoy_no_prize;

	public static final int alert_message_adxmi_no_prize= R.string.alert_message_adxmi_no_prize;

	/**
	 * Download-complete message under the adxmi_ prefix, paired with
	 * alert_message_tapjoy_complete_download at the end of the class.
	 */
	public static final int alert_message_adxmi_complete_download= R.string.alert_message_adxmi_complete_download;


	/**
	 * Messages for sign, rate and navigation prompts. The three rate messages cover done,
	 * go-to-rate and please-complete states.
	 */
	public static final int alert_message_sign_success= R.string.alert_message_sign_success;

	public static final int alert_message_sign_already= R.string.alert_message_sign_already;

	public static final int alert_message_rate_complete = R.string.alert_message_rate_complete;

	public static final int alert_message_rate_go_to_rate = R.string.alert_message_rate_go_to_rate;

	public static final int alert_message_rate_please_go_to_complete = R.string.alert_message_rate_please_go_to_complete;

	public static final int alert_message_to_offer_wall = R.string.alert_message_to_offer_wall;

	public static final int alert_message_to_share = R.string.alert_message_to_share;

	/**
	 * Contribution alerts for redeem success, today-bonus explanation and already signed.
	 */
	public static final int alert_message_offer_contribution_redeem_success = R.string.alert_message_offer_contribution_redeem_success;

	public static final int alert_message_offer_contribution_today_bonus_explain = R.string.alert_message_offer_contribution_today_bonus_explain;

	public static final int alert_message_offer_contribution_already_signed = R.string.alert_message_offer_contribution_already_signed;

	public static final int alert_message_to_contribution = R.string.alert_message_to_contribution;

	public static final int alert_message_to_download_new = R.string.alert_message_to_download_new;

	/**
	 * Contribution screen texts: today and yesterday info, time left, own total, leaderboard
	 * headers, description, redeem button states, unit, bonus and tutorial.
	 */
	public static final int offer_contribution_today_info = R.string.offer_contribution_today_info;
	
	public static final int offer_contribution_yesterday_info = R.string.offer_contribution_yesterday_info;

	public static final int offer_contribution_time_left = R.string.offer_contribution_time_left;

	public static final int offer_contribution_my_contribution = R.string.offer_contribution_my_contribution;

	public static final int offer_contribution_leaderboard = R.string.offer_contribution_leaderboard;

	public static final int offer_contribution_description = R.string.offer_contribution_description;

	public static final int offer_contribution_description_title = R.string.offer_contribution_description_title;

	public static final int offer_contribution_prize_text = R.string.offer_contribution_prize_text;

	public static final int offer_contribution_redeem_button_sign = R.string.offer_contribution_redeem_button_sign;

	public static final int offer_contribution_redeem_button_signed = R.string.offer_contribution_redeem_button_signed;

	public static final int offer_contribution_unit = R.string.offer_contribution_unit;

	public static final int offer_contribution_today_bonus = R.string.offer_contribution_today_bonus;

	public static final int offer_contribution_tutorial_title = R.string.offer_contribution_tutorial_title;

	public static final int offer_contribution_tutorial_description = R.string.offer_contribution_tutorial_description;

	public static final int offer_contribution_leaderboard_rank = R.string.offer_contribution_leaderboard_rank;

	public static final int offer_contribution_leaderboard_name = R.string.offer_contribution_leaderboard_name;

	public static final int offer_contribution_leaderboard_point = R.string.offer_contribution_leaderboard_point;

	public static final int offer_contribution_head_title = R.string.offer_contribution_head_title;

	/**
	 * Title and reminder for the sign offer.
	 */
	public static final int offer_sign_title = R.string.offer_sign_title;

	public static final int offer_sign_reminder = R.string.offer_sign_reminder;

	/**
	 * Toast texts for rate instructions and ad tips.
	 */
	public static final int toast_rate_instruction = R.string.toast_rate_instruction;

	public static final int toast_ad_tips = R.string.toast_ad_tips;

	/**
	 * Poll and offer lookup messages, including the not-exists cases.
	 */
	public static final int dialog_message_accepting_poll = R.string.dialog_message_accepting_poll;

	public static final int alert_message_poll_not_exists = R.string.alert_message_poll_not_exists;

	public static final int alert_message_offer_not_exists = R.string.alert_message_offer_not_exists;

	public static final int alert_message_offer_complete_download = R.string.alert_message_offer_complete_download;

	public static final int alert_title_congratulations= R.string.alert_title_congratulations;

	public static final int alert_message_offer_go_to_download = R.string.alert_message_offer_go_to_download;


	/**
	 * Rewarded video ad messages for tips, no ad, completion and no prize.
	 */
	public static final int alert_message_rewarded_video_ad_tips = R.string.alert_message_rewarded_video_ad_tips;
	public static final int alert_message_rewarded_video_ad_no_ad = R.string.alert_message_rewarded_video_ad_no_ad;
	public static final int alert_message_rewarded_video_ad_complete = R.string.alert_message_rewarded_video_ad_complete;
	public static final int alert_message_rewarded_video_ad_no_prize = R.string.alert_message_rewarded_video_ad_no_prize;
	/**
	 * Code-redeem errors are numbered _1 through _8. Nothing in this class maps a server code to
	 * one of them, so the caller that picks one by number must stay within that range.
	 */
	public static final int alert_message_code_redeem_input_error = R.string.alert_message_code_redeem_input_error;
	public static final int alert_message_code_redeem_redeem_error_1 = R.string.alert_message_code_redeem_redeem_error_1;
	public static final int alert_message_code_redeem_redeem_error_2 = R.string.alert_message_code_redeem_redeem_error_2;
	public static final int alert_message_code_redeem_redeem_error_3 = R.string.alert_message_code_redeem_redeem_error_3;

	/**
	 * The numbered redeem errors continue up to _8, followed by the completion message.
	 */
	public static final int alert_message_code_redeem_redeem_error_4 = R.string.alert_message_code_redeem_redeem_error_4;
	public static final int alert_message_code_redeem_redeem_error_5 = R.string.alert_message_code_redeem_redeem_error_5;
	public static final int alert_message_code_redeem_redeem_error_6 = R.string.alert_message_code_redeem_redeem_error_6;
	public static final int alert_message_code_redeem_redeem_error_7 = R.string.alert_message_code_redeem_redeem_error_7;
	public static final int alert_message_code_redeem_redeem_error_8 = R.string.alert_message_code_redeem_redeem_error_8;
	public static final int alert_message_code_redeem_complete = R.string.alert_message_code_redeem_complete;
	/**
	 * Invite-complete, free-bonus prompt, poll exit warning, no-network and no-mail-client
	 * messages.
	 */
	public static final int alert_message_facebook_invite_friend_complete = R.string.alert_message_facebook_invite_friend_complete;
	public static final int alert_message_ask_get_free_bonus = R.string.alert_message_ask_get_free_bonus;
	public static final int alert_message_poll_exit_warning = R.string.alert_message_poll_exit_warning;
	public static final int alert_message_ad_no_network = R.string.alert_message_ad_no_network;
	public static final int alert_message_no_mail_clients_found = R.string.alert_message_no_mail_clients_found;

	/**
	 * Library-prefixed keys (auth_, cast_, com_facebook_, common_, messenger_). Each resolves only
	 * while the dependency that defines it is part of the module's resources.
	 */
	public static final int auth_google_play_services_client_facebook_display_name = R.string.auth_google_play_services_client_facebook_display_name;
	public static final int auth_google_play_services_client_google_display_name = R.string.auth_google_play_services_client_google_display_name;
	public static final int cast_notification_connected_message = R.string.cast_notification_connected_message;
	public static final int cast_notification_connecting_message = R.string.cast_notification_connecting_message;
	public static final int cast_notification_disconnect = R.string.cast_notification_disconnect;
	public static final int com_facebook_like_button_liked = R.string.com_facebook_like_button_liked;
	public static final int com_facebook_like_button_not_liked = R.string.com_facebook_like_button_not_liked;
	public static final int com_facebook_loading = R.string.com_facebook_loading;
	public static final int com_facebook_loginview_cancel_action = R.string.com_facebook_loginview_cancel_action;
	public static final int com_facebook_loginview_log_in_button = R.string.com_facebook_loginview_log_in_button;
	public static final int com_facebook_loginview_log_in_button_long = R.string.com_facebook_loginview_log_in_button_long;
	public static final int com_facebook_loginview_log_out_action = R.string.com_facebook_loginview_log_out_action;
	public static final int com_facebook_loginview_log_out_button = R.string.com_facebook_loginview_log_out_button;
	public static final int com_facebook_loginview_logged_in_as = R.string.com_facebook_loginview_logged_in_as;
	public static final int com_facebook_loginview_logged_in_using_facebook = R.string.com_facebook_loginview_logged_in_using_facebook;
	public static final int common_android_wear_notification_needs_update_text = R.string.common_android_wear_notification_needs_update_text;
	public static final int common_android_wear_update_text = R.string.common_android_wear_update_text;
	public static final int common_android_wear_update_title = R.string.common_android_wear_update_title;
	public static final int common_google_play_services_api_unavailable_text = R.string.common_google_play_services_api_unavailable_text;
	public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
	public static final int common_google_play_services_error_notification_requested_by_msg = R.string.common_google_play_services_error_notification_requested_by_msg;
	public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
	public static final int common_google_play_services_install_text_phone = R.string.common_google_play_services_install_text_phone;
	public static final int common_google_play_services_install_text_tablet = R.string.common_google_play_services_install_text_tablet;
	public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
	public static final int common_google_play_services_invalid_account_text = R.string.common_google_play_services_invalid_account_text;
	public static final int common_google_play_services_invalid_account_title = R.string.common_google_play_services_invalid_account_title;
	public static final int common_google_play_services_network_error_text = R.string.common_google_play_services_network_error_text;
	public static final int common_google_play_services_network_error_title = R.string.common_google_play_services_network_error_title;
	public static final int common_google_play_services_notification_needs_update_title = R.string.common_google_play_services_notification_needs_update_title;
	public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
	public static final int common_google_play_services_sign_in_failed_text = R.string.common_google_play_services_sign_in_failed_text;
	public static final int common_google_play_services_sign_in_failed_title = R.string.common_google_play_services_sign_in_failed_title;
	public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
	public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
	public static final int common_google_play_services_unsupported_title = R.string.common_google_play_services_unsupported_title;
	public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
	public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
	public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
	public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
	public static final int common_google_play_services_updating_title = R.string.common_google_play_services_updating_title;
	public static final int messenger_send_button_text = R.string.messenger_send_button_text;
	/**
	 * Offer types mostly repeat the key set _type, _subtitle, _action_title and
	 * _action_description, with extras where a type needs them. Keep that pattern when adding a
	 * type, so its lookups line up with the others.
	 */
	public static final int offer_tapjoy_type = R.string.offer_tapjoy_type;
	public static final int offer_tapjoy_subtitle = R.string.offer_tapjoy_subtitle;
	public static final int offer_tapjoy_action_title = R.string.offer_tapjoy_action_title;
	public static final int offer_tapjoy_action_description = R.string.offer_tapjoy_action_description;

	public static final int offer_adxmi_type = R.string.offer_adxmi_type;
	public static final int offer_adxmi_subtitle = R.string.offer_adxmi_subtitle;
	public static final int offer_adxmi_action_title = R.string.offer_adxmi_action_title;
	public static final int offer_adxmi_action_description = R.string.offer_adxmi_action_description;

	/**
	 * The download type adds a time-left string to the usual four.
	 */
	public static final int offer_download_type = R.string.offer_download_type;
	public static final int offer_download_subtitle = R.string.offer_download_subtitle;
	public static final int offer_download_action_title = R.string.offer_download_action_title;
	public static final int offer_download_action_description = R.string.offer_download_action_description;
	public static final int offer_download_time_left = R.string.offer_download_time_left;

	/**
	 * The poll type adds toast and notify messages to the usual four.
	 */
	public static final int offer_poll_type = R.string.offer_poll_type;
	public static final int offer_poll_toast_message = R.string.offer_poll_toast_message;
	public static final int offer_poll_notify_message = R.string.offer_poll_notify_message;
	public static final int offer_poll_subtitle = R.string.offer_poll_subtitle;
	public static final int offer_poll_action_title = R.string.offer_poll_action_title;
	public static final int offer_poll_action_description = R.string.offer_poll_action_description;

	public static final int offer_rewarded_video_ad_type = R.string.offer_rewarded_video_ad_type;
	public static final int offer_rewarded_video_ad_subtitle = R.string.offer_rewarded_video_ad_subtitle;
	public static final int offer_rewarded_video_ad_action_title = R.string.offer_rewarded_video_ad_action_title;
	public static final int offer_rewarded_video_ad_action_description = R.string.offer_rewarded_video_ad_action_description;


	/**
	 * The invite type adds a code title and two rewarded-share countdown messages.
	 */
	public static final int offer_facebook_invite_friend_type = R.string.offer_facebook_invite_friend_type;
	public static final int offer_facebook_invite_friend_subtitle = R.string.offer_facebook_invite_friend_subtitle;
	public static final int offer_facebook_invite_friend_code_title = R.string.offer_facebook_invite_friend_code_title;
	public static final int offer_facebook_invite_friend_action_title = R.string.offer_facebook_invite_friend_action_title;
	public static final int offer_facebook_invite_friend_action_description = R.string.offer_facebook_invite_friend_action_description;
	public static final int offer_facebook_invite_friend_rewarded_share_cd_message = R.string.offer_facebook_invite_friend_rewarded_share_cd_message;
	public static final int offer_facebook_invite_friend_rewarded_share_cd_complete = R.string.offer_facebook_invite_friend_rewarded_share_cd_complete;

	/**
	 * The code-redeem type adds the input hint.
	 */
	public static final int offer_code_redeem_type = R.string.offer_code_redeem_type;
	public static final int offer_code_redeem_subtitle = R.string.offer_code_redeem_subtitle;
	public static final int offer_code_redeem_action_title = R.string.offer_code_redeem_action_title;
	public static final int offer_code_redeem_action_description = R.string.offer_code_redeem_action_description;
	public static final int offer_code_redeem_hint = R.string.offer_code_redeem_hint;


	/**
	 * The rate type has no subtitle key. offer_rate_type backs OfferRateItem.typeResId and so the
	 * text from getTypeLabel.
	 */
	public static final int offer_rate_type = R.string.offer_rate_type;
	public static final int offer_rate_action_title = R.string.offer_rate_action_title;
	public static final int offer_rate_action_description = R.string.offer_rate_action_description;

	/**
	 * Generic offer type label.
	 */
	public static final int offer_type = R.string.offer_type;

	/**
	 * New-game offer texts, with separate zh and en description formats. Callers choose between
	 * them; nothing here selects one by locale.
	 */
	public static final int offer_new_game = R.string.offer_new_game;
	public static final int offer_new_game_zh_desc_format = R.string.offer_new_game_zh_desc_format;
	public static final int offer_new_game_en_desc_format = R.string.offer_new_game_en_desc_format;

	/**
	 * Prompts with accept and decline labels, for creating a calendar entry and storing a picture.
	 */
	public static final int create_calendar_message = R.string.create_calendar_message;

	public static final int create_calendar_title = R.string.create_calendar_title;

	public static final int accept = R.string.accept;

	public static final int decline = R.string.decline;

	public static final int store_picture_message = R.string.store_picture_message;

	public static final int store_picture_title = R.string.store_picture_title;

	/**
	 * Invite prompt and the tapjoy_ download-complete message.
	 */
	public static final int alert_message_facebook_ask_invite_friend = R.string.alert_message_facebook_ask_invite_friend;

	public static final int alert_message_tapjoy_complete_download = R.string.alert_message_tapjoy_complete_download;
}
