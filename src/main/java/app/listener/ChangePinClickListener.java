package app.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obvadex.www.countdowntimer.ChangePinActivity;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// النموذج العام للإستجابة النقرية لتغيير الرقم السري
public final class ChangePinClickListener implements View.OnClickListener{
    /**
     * Checks the three PIN fields in order and focuses the first bad one. It sends only when all
     * are 4 characters and the new PIN matches its confirmation.
     */
    public final ChangePinActivity activity;
    public final EditText oldPinField;
    public final EditText newPinField;
    public final EditText confirmPinField;

    public ChangePinClickListener(ChangePinActivity activity, EditText oldPinField, EditText newPinField, EditText confirmPinField){
        this.activity = activity;
        this.oldPinField = oldPinField;
        this.newPinField = newPinField;
        this.confirmPinField = confirmPinField;
    }

    @Override
    public final void onClick(View view) {
    // جمع الرقم السري القديم والجديد
        String oldPin = oldPinField.getText().toString();
        String newPin = newPinField.getText().toString();
        String confirmNewPin = confirmPinField.getText().toString();

        // التحقق من صحة الرقم السري القديم
        if (oldPin.length() != 4){
            oldPinField.setError("Enter 4 digit old pin");
            oldPinField.requestFocus();
        }

        // التحقق من صحة الرقم السري الجديد
        else if (newPin.length() != 4) {
            newPinField.setError("Enter 4 digit new pin");
            newPinField.requestFocus();
        }

        // التحقق من تأكيد الرقم السري الجديد
        else if (confirmNewPin.length() != 4) {
            confirmPinField.setError("Enter 4 digit new pin");
            confirmPinField.requestFocus();
        }

        else if (!newPin.equals(confirmNewPin)){
            confirmPinField.setError("PINs don't match");
            confirmPinField.requestFocus();
        }
        else {

            // إرسال الرقم السري الجديد للموديول عبر الشبكة الهوائية و الحصول على الإستجابة
            String request = "pin=" + oldPin + ":" + newPin;
            // A new executor is created on every click and shut down once the task is in.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(new UdpSendTask(request));
            executor.shutdown();

            String response = null;
            try {
                // Blocks the UI thread until the UDP task finishes, which is up to the task's one
                // second receive timeout plus send time.
                response = future.get(); // Wait for the task to complete and get the result
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            // إظهار رسالة الحالة للمستخدم
            Toast.makeText(activity, response != null ? response : "Failed to change pin", Toast.LENGTH_LONG).show();

            // التحقق من نجاح تغيير الرقم السري وإغلاق الشاشة الحالية
            if ("New pin set successfully".equals(response)) {
                activity.finish();
            }
        }
    }
}
