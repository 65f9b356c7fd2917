/*
 * Static UI helpers for a reused toast and three alert dialogs: a plain warning, an exit prompt
 * that calls YJRAnalysis before finishing the activity, and an update prompt that opens a URL. The
 * toast and the last update dialog are held in static fields, so they keep the Context or Activity
 * that created them until they are replaced.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;

/**
 * UI相关的辅助类
 *
 */
public class UIUtil {
    private static final String TAG = "UiUitl";

    /**
     * One Toast is reused across calls, so quick messages replace the shown text instead of
     * queueing new toasts. It keeps the Context passed on the first call.
     */
    private static Toast toast = null;
    /**
     * 更新提示对话框
     */
    public static AlertDialog updateDialog;

    /**
     * 显示Toast
     *
     * @param context
     * @param msgStr
     */
    public static void showToast(Context context, String msgStr) {
        // After the first call the context argument is ignored and only the text changes; the
        // duration stays LENGTH_LONG from creation.
        if (toast != null) {
            toast.setText(msgStr);
        } else
            toast = Toast.makeText(context, msgStr, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 显示警告窗口
     *
     * @param activity
     * @param iconResID
     * @param msgContent
     */
    public static void showWarningDlg(final Activity activity,
                                      int iconResID, String msgContent) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setIcon(iconResID)
                .setMessage(msgContent)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The single button only closes the dialog, so it carries no other
                                // action.
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * 显示退出的对话框
     */
    public static void showFinishDialog(final Activity activity,
                                        int iconResID) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setIcon(iconResID)
                .setMessage("真的要退出吗？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            // The handler is empty because AlertDialog buttons dismiss the dialog
                            // on their own.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The two YJRAnalysis calls run before finish, in this order. The
                                // application context is passed because, unlike the activity, it
                                // stays valid after finish.
                                YJRAnalysis.addDataList();
                                YJRAnalysis.
                                        sendCommonData(activity.getApplicationContext());
                                activity.finish();
                            }
                        }).show();
    }


    /**
     * 显示更新对话框
     *
     * @param activity
     * @param iconResID
     * @param updateUrl
     */
    public static void showUpdateDialog(final Activity activity,
                                        int iconResID, final String updateUrl) {
        // If NullUtil.isNull flags the URL, no dialog is shown and updateDialog keeps its previous
        // value.
        if (!NullUtil.isNull(updateUrl)) {
            // Builder.show() returns the shown dialog, and that instance is stored in the static
            // field.
            updateDialog = new AlertDialog.Builder(activity)
                    .setTitle("更新")
                    .setIcon(iconResID)
                    .setMessage("发现新版本，是否需要更新？")
                    .setNegativeButton("否",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            })
                    .setPositiveButton("是",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // If no app can open the URL, startActivity throws; the
                                    // exception is swallowed, and the dialog is still dismissed.
                                    try {
                                        Uri uri = Uri.parse(updateUrl);
                                        Intent it = new Intent(
                                                Intent.ACTION_VIEW, uri);
                                        activity.startActivity(it);
                                    } catch (Exception e) {
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }


}
