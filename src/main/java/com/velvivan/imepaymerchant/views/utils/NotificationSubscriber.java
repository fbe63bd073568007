/*
 * Resets this device's Firebase Cloud Messaging topic subscriptions to match the user role kept in
 * app storage. initialize first unsubscribes from all eight known topics. It then subscribes to
 * the two all-agent topics plus at most one role pair, chosen from the stored wallet type and the
 * direct-agent flag.
 */
package com.velvivan.imepaymerchant.views.utils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velvivan.imepaymerchant.IMEPAYApplication;

import java.util.Objects;

public class NotificationSubscriber {
    private static String CHANNEL_ALL_AGENT="channel_all_agent";
    private static String CHANNEL_ALL_ANDROID_AGENT="android_channel_all_agent";
    /**
     * Index 0 is the Android-prefixed topic and index 1 the general one; DIRECT and SUBAGENT use
     * the same order.
     */
    private static String[] DISTRIBUTOR={"android_channel_all_distributor","channel_all_distributor"};
    private static String[] DIRECT={"android_channel_all_direct","channel_all_direct"};
    private static String[] SUBAGENT={"android_channel_all_sub_agent","channel_all_sub_agent"};
    public static void initialize(){
        try {
            // Every known topic is dropped first, so a user whose role changed keeps no
            // subscription from the old role.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(CHANNEL_ALL_AGENT);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(CHANNEL_ALL_ANDROID_AGENT);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(DISTRIBUTOR[0]);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(DISTRIBUTOR[1]);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(DIRECT[0]);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(DIRECT[1]);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(SUBAGENT[0]);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(SUBAGENT[1]);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Placed in finally so the subscriptions still happen if an unsubscribe call throws;
            // that exception is only printed.
            FirebaseMessaging.getInstance().subscribeToTopic(CHANNEL_ALL_AGENT);
            FirebaseMessaging.getInstance().subscribeToTopic(CHANNEL_ALL_ANDROID_AGENT);
            // Wallet type 106 gets the distributor pair and 112 gets the direct or sub-agent pair.
            // Any other value, including the empty default, gets only the two all-agent topics.
            // requireNonNull throws if storage returns null.
            if(Objects.requireNonNull(IMEPAYApplication.getStorage().getString("userWalletType","")).equalsIgnoreCase("106")){
                 FirebaseMessaging.getInstance().subscribeToTopic(DISTRIBUTOR[0]);
                FirebaseMessaging.getInstance().subscribeToTopic(DISTRIBUTOR[1]);
            }else if(Objects.requireNonNull(IMEPAYApplication.getStorage().getString("userWalletType","")).equalsIgnoreCase("112")){
                //agents subscribe to either the direct agent or the sub agent topics
                if(IMEPAYApplication.getStorage().getBoolean("PREF_IS_DIRECT_AGENT",false)){
                    FirebaseMessaging.getInstance().subscribeToTopic(DIRECT[0]);
                    FirebaseMessaging.getInstance().subscribeToTopic(DIRECT[1]);
                }else{
                    // Reached whenever PREF_IS_DIRECT_AGENT is not stored as true, including when
                    // the key is missing.
                    FirebaseMessaging.getInstance().subscribeToTopic(SUBAGENT[0]);
                    FirebaseMessaging.getInstance().subscribeToTopic(SUBAGENT[1]);
                }
            }

        }

    }
}
