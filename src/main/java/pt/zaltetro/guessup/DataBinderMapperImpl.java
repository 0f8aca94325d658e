/*
 * Turns the root view of an inflated layout into its typed binding object, and also maps a root
 * tag string back to its layout. getDataBinder translates the platform layout resource id into a
 * dense local number from 1 to 62 through layoutIds, and uses that number to pick one of two
 * factory methods. The chosen method checks the view's tag against the one exact string expected
 * for that layout and then constructs the matching binding class. getLayoutId goes the other way,
 * from tag string to resource id, through the map in TagLookup, which is built the first time it
 * is read. The two static tables and the case labels and tag literals in both factory methods must
 * agree for every layout, so a layout added to one place has to be added to all of them.
 */
package pt.zaltetro.guessup;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pt.zaltetro.guessup.databinding.ActivityStoreBinding;
import pt.zaltetro.guessup.databinding.ActivityTeamsDecksBinding;
import pt.zaltetro.guessup.databinding.ActivityTutorialBinding;
import pt.zaltetro.guessup.databinding.AdapterChipItemBinding;
import pt.zaltetro.guessup.databinding.AdapterCustomColorItemBinding;
import pt.zaltetro.guessup.databinding.AdapterCustomIconItemBinding;
import pt.zaltetro.guessup.databinding.AdapterDeckEmptyItemBinding;
import pt.zaltetro.guessup.databinding.AdapterDeckItemBinding;
import pt.zaltetro.guessup.databinding.AdapterDeckSectionGuessupKidsItemBinding;
import pt.zaltetro.guessup.databinding.AdapterDeckSectionItemBinding;
import pt.zaltetro.guessup.databinding.AdapterDeckSectionVipItemBinding;
import pt.zaltetro.guessup.databinding.AdapterLeaderboardItemBinding;
import pt.zaltetro.guessup.databinding.AdapterStoreFreeItemBinding;
import pt.zaltetro.guessup.databinding.ActivityZaltetroBinding;
import pt.zaltetro.guessup.databinding.AdapterStoreItemBinding;
import pt.zaltetro.guessup.databinding.AdapterStoreRestoreItemBinding;
import pt.zaltetro.guessup.databinding.AdapterStoreVipItemBinding;
import pt.zaltetro.guessup.databinding.AdapterTeamItemBinding;
import pt.zaltetro.guessup.databinding.AdapterWordItemBinding;
import pt.zaltetro.guessup.databinding.DialogCrashBinding;
import pt.zaltetro.guessup.databinding.DialogGiftBinding;
import pt.zaltetro.guessup.databinding.DialogGiveawayBinding;
import pt.zaltetro.guessup.databinding.DialogGuessupKidsBinding;
import pt.zaltetro.guessup.databinding.DialogPromotionBinding;
import pt.zaltetro.guessup.databinding.DialogRandomBinding;
import pt.zaltetro.guessup.databinding.DialogRateBinding;
import pt.zaltetro.guessup.databinding.DialogShareFacebookBinding;
import pt.zaltetro.guessup.databinding.DialogSurpriseGiftBinding;
import pt.zaltetro.guessup.databinding.DialogUnlockBinding;
import pt.zaltetro.guessup.databinding.FragmentCustomDeckBinding;
import pt.zaltetro.guessup.databinding.FragmentDeckGameCameraBinding;
import pt.zaltetro.guessup.databinding.FragmentDeckListBinding;
import pt.zaltetro.guessup.databinding.FragmentFavoritesBinding;
import pt.zaltetro.guessup.databinding.FragmentSettingsBinding;
import pt.zaltetro.guessup.databinding.FragmentTeamsBinding;
import pt.zaltetro.guessup.databinding.ItemButtonAdvancedBinding;
import pt.zaltetro.guessup.databinding.ItemButtonAdvancedIconBinding;
import pt.zaltetro.guessup.databinding.ItemButtonBinding;
import pt.zaltetro.guessup.databinding.ItemButtonCircleBinding;
import pt.zaltetro.guessup.databinding.ItemButtonIconBinding;
import pt.zaltetro.guessup.databinding.ActivityCustomDeckBinding;
import pt.zaltetro.guessup.databinding.ItemCoinBinding;
import pt.zaltetro.guessup.databinding.ItemDeckBinding;
import pt.zaltetro.guessup.databinding.ItemDeckLabelBinding;
import pt.zaltetro.guessup.databinding.ItemResultOthersBinding;
import pt.zaltetro.guessup.databinding.ItemResultWinnerBinding;
import pt.zaltetro.guessup.databinding.ItemRoundBinding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage1Binding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage2Binding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage3Binding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage4Binding;
import pt.zaltetro.guessup.databinding.ActivityCustomDeckEditBinding;
import pt.zaltetro.guessup.databinding.ActivityDeckGameBinding;
import pt.zaltetro.guessup.databinding.ActivityDeckResultBinding;
import pt.zaltetro.guessup.databinding.ActivityDeckVideoBinding;
import pt.zaltetro.guessup.databinding.ActivityDeckViewBinding;
import pt.zaltetro.guessup.databinding.ActivityDeckWinnerBinding;
import pt.zaltetro.guessup.databinding.ActivityHomeBinding;
import pt.zaltetro.guessup.databinding.ActivityLanguageBinding;
import pt.zaltetro.guessup.databinding.ActivityLaunchBinding;
import pt.zaltetro.guessup.databinding.ActivityLeaderboardBinding;
import pt.zaltetro.guessup.databinding.ActivityShareVideoBinding;

/**
 * Extends DataBinderMapper and keeps all of its lookup state in static tables that are filled
 * once, so every instance of this class behaves the same and holds no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to its local number from 1 to 62, and the factory switches use these
   * local numbers as case labels. SparseIntArray.get returns 0 for a missing key, so 0 is never
   * assigned here and callers test for a value above 0 rather than for presence. The 62 is only an
   * initial capacity.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(62);

  static {
    // These put calls set the local numbers, so activity_zaltetro becomes 1 and reaches case 1 of
    // createBindingFirstGroup. If a number is changed here without moving its case, the view fails
    // that case's tag check and an IllegalArgumentException is thrown. If no case has the number,
    // the factory falls out of the switch and returns null.
    layoutIds.put(R.layout.activity_zaltetro, 1);
    layoutIds.put(R.layout.activity_custom_deck, 2);
    layoutIds.put(R.layout.activity_custom_deck_edit, 3);
    layoutIds.put(R.layout.activity_deck_game, 4);
    layoutIds.put(R.layout.activity_deck_result, 5);
    layoutIds.put(R.layout.activity_deck_video, 6);
    layoutIds.put(R.layout.activity_deck_view, 7);
    layoutIds.put(R.layout.activity_deck_winner, 8);
    layoutIds.put(R.layout.activity_home, 9);
    layoutIds.put(R.layout.activity_language, 10);
    layoutIds.put(R.layout.activity_launch, 11);
    layoutIds.put(R.layout.activity_leaderboard, 12);
    layoutIds.put(R.layout.activity_share_video, 13);
    layoutIds.put(R.layout.activity_store, 14);
    layoutIds.put(R.layout.activity_teams_decks, 15);
    layoutIds.put(R.layout.activity_tutorial, 16);
    layoutIds.put(R.layout.adapter_chip_item, 17);
    layoutIds.put(R.layout.adapter_custom_color_item, 18);
    layoutIds.put(R.layout.adapter_custom_icon_item, 19);
    layoutIds.put(R.layout.adapter_deck_empty_item, 20);
    layoutIds.put(R.layout.adapter_deck_item, 21);
    layoutIds.put(R.layout.adapter_deck_section_guessup_kids_item, 22);
    layoutIds.put(R.layout.adapter_deck_section_item, 23);
    layoutIds.put(R.layout.adapter_deck_section_vip_item, 24);
    layoutIds.put(R.layout.adapter_leaderboard_item, 25);
    layoutIds.put(R.layout.adapter_store_free_item, 26);
    layoutIds.put(R.layout.adapter_store_item, 27);
    layoutIds.put(R.layout.adapter_store_restore_item, 28);
    layoutIds.put(R.layout.adapter_store_vip_item, 29);
    layoutIds.put(R.layout.adapter_team_item, 30);
    layoutIds.put(R.layout.adapter_word_item, 31);
    layoutIds.put(R.layout.dialog_crash, 32);
    layoutIds.put(R.layout.dialog_gift, 33);
    layoutIds.put(R.layout.dialog_giveaway, 34);
    layoutIds.put(R.layout.dialog_guessup_kids, 35);
    layoutIds.put(R.layout.dialog_promotion, 36);
    layoutIds.put(R.layout.dialog_random, 37);
    layoutIds.put(R.layout.dialog_rate, 38);
    layoutIds.put(R.layout.dialog_share_facebook, 39);
    layoutIds.put(R.layout.dialog_surprise_gift, 40);
    layoutIds.put(R.layout.dialog_unlock, 41);
    layoutIds.put(R.layout.fragment_custom_deck, 42);
    layoutIds.put(R.layout.fragment_deck_game_camera, 43);
    layoutIds.put(R.layout.fragment_deck_list, 44);
    layoutIds.put(R.layout.fragment_favorites, 45);
    layoutIds.put(R.layout.fragment_settings, 46);
    layoutIds.put(R.layout.fragment_teams, 47);
    layoutIds.put(R.layout.item_button, 48);
    layoutIds.put(R.layout.item_button_advanced, 49);
    layoutIds.put(R.layout.item_button_advanced_icon, 50);
    // item_button_circle is 51, the first number past the first group. (51 - 1) / 50 = 1, so it
    // goes to createBindingSecondGroup. item_button_advanced_icon at 50 gives 49 / 50 = 0 and
    // stays in the first group.
    layoutIds.put(R.layout.item_button_circle, 51);
    layoutIds.put(R.layout.item_button_icon, 52);
    layoutIds.put(R.layout.item_coin, 53);
    layoutIds.put(R.layout.item_deck, 54);
    layoutIds.put(R.layout.item_deck_label, 55);
    layoutIds.put(R.layout.item_result_others, 56);
    layoutIds.put(R.layout.item_result_winner, 57);
    layoutIds.put(R.layout.item_round, 58);
    layoutIds.put(R.layout.view_custom_deck_page1, 59);
    layoutIds.put(R.layout.view_custom_deck_page2, 60);
    layoutIds.put(R.layout.view_custom_deck_page3, 61);
    // view_custom_deck_page4 has 62, the highest number in the table. A 101st layout would give
    // (101 - 1) / 50 = 2, and getDataBinder has no case for group 2, so it would return null for
    // that layout.
    layoutIds.put(R.layout.view_custom_deck_page4, 62);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts the view only if its tag
   * equals that layout's own "layout/<name>_0" literal. String.equals returns false for any tag
   * that is not a String, so such tags also end in an IllegalArgumentException whose message names
   * the expected layout and the tag received.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // Case labels are local numbers from layoutIds, not R.layout ids. Each string literal must
        // be identical to that layout's key in TagLookup, or getLayoutId and this check would
        // disagree about which tag belongs to the layout.
        case 1: {
          if ("layout/activity_zaltetro_0".equals(tag)) {
            return new ActivityZaltetroBinding(bindingComponent, view);
          }
          // Reached when the layout id is registered but the root view carries another layout's
          // tag or some other object. For example, a view tagged "layout/activity_home_0" passed
          // with R.layout.activity_zaltetro ends here.
          throw new IllegalArgumentException("The tag for activity_zaltetro is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_custom_deck_0".equals(tag)) {
            return new ActivityCustomDeckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_deck is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_custom_deck_edit_0".equals(tag)) {
            return new ActivityCustomDeckEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_deck_edit is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_deck_game_0".equals(tag)) {
            return new ActivityDeckGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deck_game is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_deck_result_0".equals(tag)) {
            return new ActivityDeckResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deck_result is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_deck_video_0".equals(tag)) {
            return new ActivityDeckVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deck_video is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_deck_view_0".equals(tag)) {
            return new ActivityDeckViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deck_view is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_deck_winner_0".equals(tag)) {
            return new ActivityDeckWinnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deck_winner is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_leaderboard_0".equals(tag)) {
            return new ActivityLeaderboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_leaderboard is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_share_video_0".equals(tag)) {
            return new ActivityShareVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_video is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_store_0".equals(tag)) {
            return new ActivityStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_teams_decks_0".equals(tag)) {
            return new ActivityTeamsDecksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_teams_decks is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/adapter_chip_item_0".equals(tag)) {
            return new AdapterChipItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_chip_item is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/adapter_custom_color_item_0".equals(tag)) {
            return new AdapterCustomColorItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_color_item is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/adapter_custom_icon_item_0".equals(tag)) {
            return new AdapterCustomIconItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_custom_icon_item is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/adapter_deck_empty_item_0".equals(tag)) {
            return new AdapterDeckEmptyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_deck_empty_item is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/adapter_deck_item_0".equals(tag)) {
            return new AdapterDeckItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_deck_item is invalid. Received: " + tag);
        }
        // Matching is by full String equality. A tag that only begins with this text, or differs
        // from it in letter case, does not match and throws below.
        case 22: {
          if ("layout/adapter_deck_section_guessup_kids_item_0".equals(tag)) {
            return new AdapterDeckSectionGuessupKidsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_deck_section_guessup_kids_item is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/adapter_deck_section_item_0".equals(tag)) {
            return new AdapterDeckSectionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_deck_section_item is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/adapter_deck_section_vip_item_0".equals(tag)) {
            return new AdapterDeckSectionVipItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_deck_section_vip_item is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/adapter_leaderboard_item_0".equals(tag)) {
            return new AdapterLeaderboardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_leaderboard_item is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/adapter_store_free_item_0".equals(tag)) {
            return new AdapterStoreFreeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_store_free_item is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/adapter_store_item_0".equals(tag)) {
            return new AdapterStoreItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_store_item is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/adapter_store_restore_item_0".equals(tag)) {
            return new AdapterStoreRestoreItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_store_restore_item is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/adapter_store_vip_item_0".equals(tag)) {
            return new AdapterStoreVipItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_store_vip_item is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/adapter_team_item_0".equals(tag)) {
            return new AdapterTeamItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_team_item is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/adapter_word_item_0".equals(tag)) {
            return new AdapterWordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_word_item is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/dialog_crash_0".equals(tag)) {
            return new DialogCrashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_crash is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/dialog_gift_0".equals(tag)) {
            return new DialogGiftBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/dialog_giveaway_0".equals(tag)) {
            return new DialogGiveawayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_giveaway is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/dialog_guessup_kids_0".equals(tag)) {
            return new DialogGuessupKidsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guessup_kids is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/dialog_promotion_0".equals(tag)) {
            return new DialogPromotionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_promotion is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/dialog_random_0".equals(tag)) {
            return new DialogRandomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_random is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/dialog_share_facebook_0".equals(tag)) {
            return new DialogShareFacebookBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_facebook is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/dialog_surprise_gift_0".equals(tag)) {
            return new DialogSurpriseGiftBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_surprise_gift is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/dialog_unlock_0".equals(tag)) {
            return new DialogUnlockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_custom_deck_0".equals(tag)) {
            return new FragmentCustomDeckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_deck is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/fragment_deck_game_camera_0".equals(tag)) {
            return new FragmentDeckGameCameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deck_game_camera is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/fragment_deck_list_0".equals(tag)) {
            return new FragmentDeckListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deck_list is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/fragment_teams_0".equals(tag)) {
            return new FragmentTeamsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teams is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/item_button_0".equals(tag)) {
            return new ItemButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/item_button_advanced_0".equals(tag)) {
            return new ItemButtonAdvancedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button_advanced is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/item_button_advanced_icon_0".equals(tag)) {
            return new ItemButtonAdvancedIconBinding(bindingComponent, view);
          }
          // item_button_advanced_icon, at 50, is the last case in this method. Number 51 and above
          // are built by createBindingSecondGroup.
          throw new IllegalArgumentException("The tag for item_button_advanced_icon is invalid. Received: " + tag);
        }
    }
    // The switch has no default, so Java requires a return after it. getDataBinder only passes 1
    // to 50 here, and each of those has a case above that either returns or throws.
    return null;
  }

  /**
   * Performs the same tag check and construction as createBindingFirstGroup, but for local numbers
   * 51 to 62. getDataBinder sends every number whose (number - 1) / 50 equals 1 to this method.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // 51 is the first number routed here, because (51 - 1) / 50 = 1.
        case 51: {
          if ("layout/item_button_circle_0".equals(tag)) {
            return new ItemButtonCircleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button_circle is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/item_button_icon_0".equals(tag)) {
            return new ItemButtonIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button_icon is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/item_coin_0".equals(tag)) {
            return new ItemCoinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coin is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/item_deck_0".equals(tag)) {
            return new ItemDeckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deck is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/item_deck_label_0".equals(tag)) {
            return new ItemDeckLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deck_label is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/item_result_others_0".equals(tag)) {
            return new ItemResultOthersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_result_others is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/item_result_winner_0".equals(tag)) {
            return new ItemResultWinnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_result_winner is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/item_round_0".equals(tag)) {
            return new ItemRoundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_round is invalid. Received: " + tag);
        }
        // view_custom_deck_page1 to page4 take 59 to 62 in that order. The digit is part of each
        // tag literal, so a page2 root passed with the page1 layout id fails this check and
        // throws.
        case 59: {
          if ("layout/view_custom_deck_page1_0".equals(tag)) {
            return new ViewCustomDeckPage1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_deck_page1 is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/view_custom_deck_page2_0".equals(tag)) {
            return new ViewCustomDeckPage2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_deck_page2 is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/view_custom_deck_page3_0".equals(tag)) {
            return new ViewCustomDeckPage3Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_deck_page3 is invalid. Received: " + tag);
        }
        // 62 is the highest local number in layoutIds. Numbers 63 to 100 would also be routed to
        // this method, but no case handles them.
        case 62: {
          if ("layout/view_custom_deck_page4_0".equals(tag)) {
            return new ViewCustomDeckPage4Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_deck_page4 is invalid. Received: " + tag);
        }
    }
    // As in the first group, this return only exists because the switch has no default. Every
    // number getDataBinder sends here has a case above.
    return null;
  }

  /**
   * Returns the typed binding for a root view inflated from layoutId, or null if layoutId is not
   * one of the 62 registered layouts. The steps run in this order: translate the id, require a
   * non-null tag, then route by group. Because the tag check comes before routing, an untagged
   * root fails with the same RuntimeException whichever group its layout is in.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any id not put into layoutIds, such as a layout outside the table, gets 0 here and goes
    // straight to the final null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view that was passed in. The factory method then
      // compares it with the single string it expects for this layout.
      final Object tag = view.getTag();
      // For a registered layout, a missing tag is an error rather than a null result. This lets a
      // caller tell an unregistered layout (null) apart from a registered layout whose root view
      // has no tag (exception).
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // For example, R.layout.item_coin maps to 53, and (53 - 1) / 50 = 1, so case 1 calls
        // createBindingSecondGroup. Its case 53 then builds ItemCoinBinding if the tag is
        // "layout/item_coin_0".
        case 0: {
          return createBindingFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Only unregistered layout ids reach this line. A registered id has a local number from 1 to
    // 62, which gives group 0 or 1, and that factory's case always returns or throws.
    return null;
  }

  /**
   * Handles a layout whose root is given as several views. A null or empty array returns null
   * before any lookup. For a registered layout, the first view must carry a tag or a
   * RuntimeException is thrown, as in the single-view method. For every input that gets past these
   * checks, this method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before indexing, so views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to the R.layout id it was registered with. Both a null tag and an
   * unregistered tag give 0, the same not-found value that layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before TagLookup is touched, so a null tag never causes the map to be built. The map
    // has no null key, so the lookup would give 0 anyway.
    if (tag == null) {
      return 0;
    }
    // The first access to TagLookup.tagToLayoutId runs TagLookup's static initializer, which
    // builds the 62-entry map. Java's class initialization rules ensure this happens once, even
    // with concurrent callers, and the map is reused after that.
    Integer layoutId = TagLookup.tagToLayoutId.get(tag);
    // Checked for null before unboxing. Returning the Integer directly would throw
    // NullPointerException during auto-unboxing for any unregistered tag.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Each call builds a new one-element list holding a new instance of the base adapters'
   * DataBinderMapperImpl, and no state is kept between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the tag-to-layout map in its own nested class so the map is created only when
   * getLayoutId first reads it. getDataBinder never reads it, so creating bindings alone does not
   * build the map.
   */
  private static class TagLookup {
    /**
     * Keys are exactly the tag literals that the factory switches compare against, and values are
     * the R.layout ids that layoutIds translates. The 62 is an initial capacity hint.
     */
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<>(62);

    static {
      // Each entry pairs a "layout/<name>_0" string with R.layout.<name>. A typo in either this
      // key or the matching case literal makes the two directions disagree. For example,
      // getLayoutId could return the id for a tag while getDataBinder throws for a view carrying
      // that same tag.
      tagToLayoutId.put("layout/activity_zaltetro_0", R.layout.activity_zaltetro);
      tagToLayoutId.put("layout/activity_custom_deck_0", R.layout.activity_custom_deck);
      tagToLayoutId.put("layout/activity_custom_deck_edit_0", R.layout.activity_custom_deck_edit);
      tagToLayoutId.put("layout/activity_deck_game_0", R.layout.activity_deck_game);
      tagToLayoutId.put("layout/activity_deck_result_0", R.layout.activity_deck_result);
      tagToLayoutId.put("layout/activity_deck_video_0", R.layout.activity_deck_video);
      tagToLayoutId.put("layout/activity_deck_view_0", R.layout.activity_deck_view);
      tagToLayoutId.put("layout/activity_deck_winner_0", R.layout.activity_deck_winner);
      tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
      tagToLayoutId.put("layout/activity_language_0", R.layout.activity_language);
      tagToLayoutId.put("layout/activity_launch_0", R.layout.activity_launch);
      tagToLayoutId.put("layout/activity_leaderboard_0", R.layout.activity_leaderboard);
      tagToLayoutId.put("layout/activity_share_video_0", R.layout.activity_share_video);
      tagToLayoutId.put("layout/activity_store_0", R.layout.activity_store);
      tagToLayoutId.put("layout/activity_teams_decks_0", R.layout.activity_teams_decks);
      tagToLayoutId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      tagToLayoutId.put("layout/adapter_chip_item_0", R.layout.adapter_chip_item);
      tagToLayoutId.put("layout/adapter_custom_color_item_0", R.layout.adapter_custom_color_item);
      tagToLayoutId.put("layout/adapter_custom_icon_item_0", R.layout.adapter_custom_icon_item);
      tagToLayoutId.put("layout/adapter_deck_empty_item_0", R.layout.adapter_deck_empty_item);
      tagToLayoutId.put("layout/adapter_deck_item_0", R.layout.adapter_deck_item);
      tagToLayoutId.put("layout/adapter_deck_section_guessup_kids_item_0", R.layout.adapter_deck_section_guessup_kids_item);
      tagToLayoutId.put("layout/adapter_deck_section_item_0", R.layout.adapter_deck_section_item);
      tagToLayoutId.put("layout/adapter_deck_section_vip_item_0", R.layout.adapter_deck_section_vip_item);
      tagToLayoutId.put("layout/adapter_leaderboard_item_0", R.layout.adapter_leaderboard_item);
      tagToLayoutId.put("layout/adapter_store_free_item_0", R.layout.adapter_store_free_item);
      tagToLayoutId.put("layout/adapter_store_item_0", R.layout.adapter_store_item);
      tagToLayoutId.put("layout/adapter_store_restore_item_0", R.layout.adapter_store_restore_item);
      tagToLayoutId.put("layout/adapter_store_vip_item_0", R.layout.adapter_store_vip_item);
      tagToLayoutId.put("layout/adapter_team_item_0", R.layout.adapter_team_item);
      tagToLayoutId.put("layout/adapter_word_item_0", R.layout.adapter_word_item);
      tagToLayoutId.put("layout/dialog_crash_0", R.layout.dialog_crash);
      tagToLayoutId.put("layout/dialog_gift_0", R.layout.dialog_gift);
      tagToLayoutId.put("layout/dialog_giveaway_0", R.layout.dialog_giveaway);
      tagToLayoutId.put("layout/dialog_guessup_kids_0", R.layout.dialog_guessup_kids);
      tagToLayoutId.put("layout/dialog_promotion_0", R.layout.dialog_promotion);
      tagToLayoutId.put("layout/dialog_random_0", R.layout.dialog_random);
      tagToLayoutId.put("layout/dialog_rate_0", R.layout.dialog_rate);
      tagToLayoutId.put("layout/dialog_share_facebook_0", R.layout.dialog_share_facebook);
      tagToLayoutId.put("layout/dialog_surprise_gift_0", R.layout.dialog_surprise_gift);
      tagToLayoutId.put("layout/dialog_unlock_0", R.layout.dialog_unlock);
      tagToLayoutId.put("layout/fragment_custom_deck_0", R.layout.fragment_custom_deck);
      tagToLayoutId.put("layout/fragment_deck_game_camera_0", R.layout.fragment_deck_game_camera);
      tagToLayoutId.put("layout/fragment_deck_list_0", R.layout.fragment_deck_list);
      tagToLayoutId.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      tagToLayoutId.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToLayoutId.put("layout/fragment_teams_0", R.layout.fragment_teams);
      tagToLayoutId.put("layout/item_button_0", R.layout.item_button);
      tagToLayoutId.put("layout/item_button_advanced_0", R.layout.item_button_advanced);
      tagToLayoutId.put("layout/item_button_advanced_icon_0", R.layout.item_button_advanced_icon);
      tagToLayoutId.put("layout/item_button_circle_0", R.layout.item_button_circle);
      tagToLayoutId.put("layout/item_button_icon_0", R.layout.item_button_icon);
      tagToLayoutId.put("layout/item_coin_0", R.layout.item_coin);
      tagToLayoutId.put("layout/item_deck_0", R.layout.item_deck);
      tagToLayoutId.put("layout/item_deck_label_0", R.layout.item_deck_label);
      tagToLayoutId.put("layout/item_result_others_0", R.layout.item_result_others);
      tagToLayoutId.put("layout/item_result_winner_0", R.layout.item_result_winner);
      tagToLayoutId.put("layout/item_round_0", R.layout.item_round);
      tagToLayoutId.put("layout/view_custom_deck_page1_0", R.layout.view_custom_deck_page1);
      tagToLayoutId.put("layout/view_custom_deck_page2_0", R.layout.view_custom_deck_page2);
      tagToLayoutId.put("layout/view_custom_deck_page3_0", R.layout.view_custom_deck_page3);
      // This is the last of the 62 entries and matches local number 62 in layoutIds. Both tables
      // must list the same layouts, because a layout present in only one of them can be resolved
      // in one direction but not the other.
      tagToLayoutId.put("layout/view_custom_deck_page4_0", R.layout.view_custom_deck_page4);
    }
  }
}
