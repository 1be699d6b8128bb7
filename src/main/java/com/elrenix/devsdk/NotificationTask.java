/*
 * Describes one local notification and drives its alarm and display. schedule registers an
 * AlarmManager broadcast to NotificationTaskReceiver carrying the task id, cancel builds an equal
 * PendingIntent to remove it, and buildNotification posts the notification whose tap opens
 * NotificationHandlerActivity with the data and id extras. requestCode is shared by the alarm, the
 * content intent and the notification id. completeCount, raised on each build, lets schedule place
 * a repeating alarm on the next slot after now.
 */
package com.elrenix.devsdk;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;

public class NotificationTask {
    private String id = "";
    /**
     * Request code for both PendingIntents and the notification id; since extras take no part in
     * PendingIntent matching, tasks sharing a code share one alarm and one notification slot.
     */
    private int requestCode = 0;
    /**
     * Drawable resource name, resolved in the app package each time a notification is built.
     */
    private String icon = "";
    private String title = "";
    private String message = "";
    private String pictureURL = "";
    private String data = "";
    private boolean forceShow = false;
    /**
     * Unix time in seconds of the first firing; multiplied by 1000 for the millisecond alarm
     * clock.
     */
    private int triggerTime = 0;
    /**
     * Seconds between firings; 0 makes the task one-shot.
     */
    private int repeatInterval = 0;
    /**
     * Times the notification has been built; schedule moves a past start forward only when this is
     * above zero.
     */
    private int completeCount = 0;

    public NotificationTask(int requestCode, String id, String icon, String title,
                            String message, String pictureURL, String data, boolean forceShow,
                            int triggerTime, int repeatInterval, int completeCount) {
        this.requestCode = requestCode;
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.pictureURL = pictureURL;
        this.data = data;
        this.forceShow = forceShow;
        this.triggerTime = triggerTime;
        this.repeatInterval = repeatInterval;
        this.completeCount = completeCount;
    }

    public void buildNotification(Context context){
        Log.v("NotificationTask buildNotification");

        Intent intent = new Intent(context, NotificationHandlerActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("id", id);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a tap delivers this task's current data and id.
        PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()))
                .setContentTitle(title)
                .setContentText(message)
                .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pending)
                .setAutoCancel(true);

        // Using picture if exist
        if(pictureURL != null && !pictureURL.equals("")){
            // The pictureURL call chain runs twice, once for the big picture and once for the
            // large icon; if either throws IOException the style is dropped and the plain
            // notification is still posted.
            try {
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(com.c.a.al.a(context).a(pictureURL).b());
                s.bigLargeIcon(com.c.a.al.a(context).a(pictureURL).b());
                s.setSummaryText(message);
                builder.setStyle(s);
            } catch (IOException e) {
            }
        }

        // Show notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        // Using requestCode as the id makes each firing of a repeating task replace its previous
        // notification instead of adding one.
        notificationManager.notify(requestCode, builder.build());

        // Only the in-memory count changes here; the build service saves the tasks afterwards.
        completeCount++;
    }

    public void cancel(Context context){
        //调用Context的getSystemService(Context.ALARM_SERVICE)方法获取AlarmManager
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //创建与schedule()相同的Intent对象，用于匹配已设定的广播
        Intent intent = new Intent(context, NotificationTaskReceiver.class);
        // Same component and request code as schedule, so this PendingIntent matches the
        // registered alarm even without the id extra.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(sender != null){
            // 取消广播
            sender.cancel();

            // 取消Alarm
            am.cancel(sender);
        }
    }

    public void schedule(Context context){
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationTaskReceiver.class);
        intent.putExtra("id", id);
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // One-shot alarm at triggerTime; AlarmManager fires an alarm whose time has already passed
        // right away.
        if(repeatInterval == 0) {
            // One time execution
            am.set(AlarmManager.RTC_WAKEUP, ((long) triggerTime) * 1000, sender);
        }else {
            // Find trigger time
            int intervalCount = (int)Math.ceil((double)(Utils.getUnixTime() - triggerTime) / repeatInterval);
            // Worked example: triggerTime 1000, repeatInterval 300 and now 1700 give ceil(700 /
            // 300) = 3, so the alarm starts at 1900, the first slot after now; if now falls
            // exactly on a slot the start is now itself. A task with no completed runs, or one
            // whose start is still ahead, keeps triggerTime.
            long exeTriggerTime = triggerTime;
            if(completeCount > 0 && triggerTime < Utils.getUnixTime()){
                exeTriggerTime += intervalCount * repeatInterval;
            }

            // Periodical execution
            am.setRepeating(AlarmManager.RTC_WAKEUP, exeTriggerTime * 1000, ((long) repeatInterval * 1000), sender);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(int triggerTime) {
        this.triggerTime = triggerTime;
    }

    public long getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public boolean isForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }
}
