/*
 * Keeps an in-memory task list that mirrors the JSON array under "tasks" in the
 * "LSDevSDKNotification" preferences. init loads that array, and every change (schedule or cancel)
 * updates the list, then the alarm, then the saved copy. All methods are static and synchronized,
 * so they share one lock.
 */
package com.elrenix.devsdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps the NotificationTasks in shared preferences and schedules their alarms.
 */
public class NotificationController {
    /**
     * Set only by init, and every other method uses it, so init must run before them.
     */
    private static Context context;
    private static ArrayList<NotificationTask> tasks = new ArrayList<>();

    public static synchronized void init(Context context) {
        NotificationController.context = context;
        // Starts a fresh list, so tasks loaded by an earlier init are dropped rather than merged.
        tasks = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("LSDevSDKNotification", Context.MODE_PRIVATE);
        try {
            // "[]" is the default when nothing was saved, so the first run loads an empty list.
            JSONArray array = new JSONArray(prefs.getString("tasks", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // requestCode, id, forceShow, triggerTime, repeatInterval and completeCount are
                // required; the optString fields become "" when absent.
                tasks.add(new NotificationTask(o.getInt("requestCode"), o.getString("id"), o.optString("icon"),
                        o.optString("title"), o.optString("message"), o.optString("pictureURL"), o.optString("data"),
                        o.getBoolean("forceShow"), o.getInt("triggerTime"), o.getInt("repeatInterval"), o.getInt("completeCount")));
            }
        } catch (JSONException e) {
            // A bad entry stops the loop: the entries before it stay loaded and the rest are
            // skipped.
            Log.v("NotificationController load failed: " + e.getMessage());
        }
    }

    /**
     * Stores and schedules a task that fires delayMinutes from now, then every repeatMinutes (0: once).
     * A task with the same id is replaced.
     */
    public static synchronized void scheduleTask(String id, String icon, String title, String message, String pictureURL,
                                                 String data, boolean forceShow, int delayMinutes, int repeatMinutes) {
        // Removes any task with the same id, along with its alarm, before the new one is added.
        cancelTask(id);
        int requestCode = 1;
        for (NotificationTask t : tasks) {
            // One more than the largest code in use, and at least 1; with tasks holding codes 1
            // and 4 the new task gets 5.
            requestCode = Math.max(requestCode, t.getRequestCode() + 1);
        }
        NotificationTask task = new NotificationTask(requestCode, id, icon, title, message, pictureURL, data, forceShow,
                Utils.getUnixTime() + delayMinutes * 60, repeatMinutes * 60, 0);
        tasks.add(task);
        task.schedule(context);
        saveTasks();
    }

    public static synchronized void cancelTask(String id) {
        NotificationTask task = findTask(id);
        if (task != null) {
            task.cancel(context);
            tasks.remove(task);
            saveTasks();
        }
    }

    public static synchronized NotificationTask findTask(String id) {
        for (NotificationTask task : tasks) {
            // The first match wins; scheduleTask's cancel keeps each id to one task.
            if (task.getId().equals(id)) {
                return task;
            }
        }
        return null;
    }

    public static synchronized void saveTasks() {
        JSONArray array = new JSONArray();
        try {
            // If a put throws, the entries added so far are still written below.
            for (NotificationTask task : tasks) {
                array.put(new JSONObject()
                        .put("requestCode", task.getRequestCode())
                        .put("id", task.getId())
                        .put("icon", task.getIcon())
                        .put("title", task.getTitle())
                        .put("message", task.getMessage())
                        .put("pictureURL", task.getPictureURL())
                        .put("data", task.getData())
                        .put("forceShow", task.isForceShow())
                        .put("triggerTime", task.getTriggerTime())
                        .put("repeatInterval", task.getRepeatInterval())
                        .put("completeCount", task.getCompleteCount()));
            }
        } catch (JSONException e) {
            Log.v("NotificationController save failed: " + e.getMessage());
        }
        // commit writes synchronously, so the saved copy is up to date before the method returns.
        context.getSharedPreferences("LSDevSDKNotification", Context.MODE_PRIVATE)
                .edit().putString("tasks", array.toString()).commit();
    }

    /**
     * Registers the alarm for every task in the list again, for example after init has loaded
     * them.
     */
    public static synchronized void rescheduleAll() {
        for (NotificationTask task : tasks) {
            task.schedule(context);
        }
    }
}
