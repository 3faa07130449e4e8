/*
 * Stand-in for the customer-service (UDesk) SDK. No package serves it: the chat for a customer
 * is the service's web chat page, opened with that customer's key.
 */
package com.customer.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UdeskService {

    private static final String CHAT_HOST = "YOUR_UDESK_DOMAIN";

    public static void openChat(Context context, String customerKey) {
        Uri chat = new Uri.Builder().scheme("https").authority(CHAT_HOST).path("im_client")
                .appendQueryParameter("customer_token", customerKey)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, chat));
    }
}
