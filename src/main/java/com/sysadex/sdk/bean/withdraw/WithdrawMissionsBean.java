/*
 * Holds a withdrawal configuration parsed from a JSON string: an exchange rate, a channel name, a
 * phone-offer flag, three lists of WithdrawMission entries and a list of WithdrawRecord entries.
 * fromJson builds an instance field by field and hands each array element to
 * WithdrawMission.fromJson. toString flattens the scalar fields and all four lists into one log
 * string. The lists are public, start empty and are returned directly by the getters, so callers
 * share and can change the bean's own list objects.
 */
package com.sysadex.sdk.bean.withdraw;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawMissionsBean {
    public int mTodayExchangeRate;
    public String mWithdrawChannel;
    public boolean mOfferPhone;
    public List<WithdrawMission> missions = new ArrayList<>();
    public List<WithdrawRecord> records = new ArrayList<>();
    public List<WithdrawMission> cashMissions = new ArrayList<>();
    public List<WithdrawMission> cashRangeMissions = new ArrayList<>();


    public int getTodayExchangeRate() {
        return mTodayExchangeRate;
    }

    public String getWithdrawChannel() {
        return mWithdrawChannel;
    }

    public boolean isOfferPhone() {
        return mOfferPhone;
    }

    public List<WithdrawMission> getMissions() {
        return missions;
    }

    public List<WithdrawRecord> getRecords() {
        return records;
    }

    public List<WithdrawMission> getCashMissions() {
        return cashMissions;
    }

    public List<WithdrawMission> getCashRangeMissions() {
        return cashRangeMissions;
    }



    /**
     * Returns null for a null or empty string and for any parse failure, so callers must check for
     * null. The scalar keys are optional: a missing "today_exchange_rate" gives 0, a missing
     * "withdraw_channel" gives an empty string and a missing "withdraw_offer_phone" gives false.
     * The three arrays are needed, because optJSONArray returns null for an absent key and the
     * length() call after it throws; the catch turns that into a null result, so one missing array
     * discards everything parsed before it.
     */
    public static WithdrawMissionsBean fromJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            WithdrawMissionsBean missionsBean = new WithdrawMissionsBean();
            missionsBean.mTodayExchangeRate = jsonObject.optInt("today_exchange_rate");
            missionsBean.mWithdrawChannel = jsonObject.optString("withdraw_channel");
            missionsBean.mOfferPhone = jsonObject.optBoolean("withdraw_offer_phone");
            String REWARD_TAG = "missions";
            JSONArray rewardJsonArray = jsonObject.optJSONArray(REWARD_TAG);
            int rewardSize = rewardJsonArray.length();
            for (int i = 0; i < rewardSize; i++) {
                JSONObject rewardJsonObject = rewardJsonArray.getJSONObject(i);
                // Each element is turned back into a string and parsed again by
                // WithdrawMission.fromJson, and whatever that returns is added as is.
                WithdrawMission rewardBean = WithdrawMission.fromJson(rewardJsonObject.toString());
                missionsBean.missions.add(rewardBean);
            }
            String CASH_TAG = "cash_missions";
            JSONArray cashJsonArray = jsonObject.optJSONArray(CASH_TAG);
            int cashSize = cashJsonArray.length();
            for (int i = 0; i < cashSize; i++) {
                JSONObject cashJsonObject = cashJsonArray.getJSONObject(i);
                WithdrawMission cashBean = WithdrawMission.fromJson(cashJsonObject.toString());
                missionsBean.cashMissions.add(cashBean);
            }

            String CASH_RANGE_TAG = "cash_range_missions";
            JSONArray cashRangeJsonArray = jsonObject.optJSONArray(CASH_RANGE_TAG);
            int cashRangeSize = cashRangeJsonArray.length();
            for (int i = 0; i < cashRangeSize; i++) {
                JSONObject cashRangeJsonObject = cashRangeJsonArray.getJSONObject(i);
                WithdrawMission cashRangeBean = WithdrawMission.fromJson(cashRangeJsonObject.toString());
                missionsBean.cashRangeMissions.add(cashRangeBean);
            }
            return missionsBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // Entries follow in this order: missions, cashMissions, cashRangeMissions, then records,
        // each after a comma.
        String msg = "WithdrawMissionsBean { mTodayExchangeRate='" + mTodayExchangeRate +
                "', mWithdrawChannel='" + mWithdrawChannel +
                "', mOfferPhone='" + mOfferPhone + "'";
        for (WithdrawMission mission:missions) {
            msg += ", " + mission.toString() + "'";
        }
        for (WithdrawMission cashMission:cashMissions){
            msg += ", " + cashMission.toString() + "'";
        }
        for (WithdrawMission cashRangeMission:cashRangeMissions){
            msg += ", " + cashRangeMission.toString() + "'";
        }
        for (WithdrawRecord record:records) {
            msg += ", " + record.toString() + "'";
        }
        msg += "}";
        return msg;
    }
}
