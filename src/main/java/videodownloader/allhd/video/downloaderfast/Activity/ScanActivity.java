/*
 * Scans barcodes from the live camera preview or from an image picked from the gallery. onCreate
 * builds a CaptureHelper by hand, wiring it to the surface holder, an InactivityTimer, a
 * BeepManager, an AmbientLightManager and a CameraManager, then sets their flags one by one.
 * onResume and onPause mirror each other. Resume registers a battery-changed receiver, starts the
 * camera on the holder or adds the helper as a holder callback, and starts the light sensor in
 * AUTO mode. Pause stops decoding, preview and autofocus, unregisters those listeners, closes the
 * beep manager and releases the camera. The gallery button asks for storage read permission, picks
 * an image with request code 3, and onActivityResult resolves its file path and decodes it on a
 * new thread.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.AmbientLightManager;
import com.king.zxing.BeepManager;
import com.king.zxing.CaptureHandler;
import com.king.zxing.CaptureHelper;
import com.king.zxing.InactivityTimer;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.OnCaptureListener;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.AutoFocusManager;
import com.king.zxing.camera.CameraConfigurationUtils;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;
import com.king.zxing.camera.PreviewCallback;
import com.king.zxing.camera.open.OpenCamera;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.ContextSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.screen.BarcodeScanTask;

import util.UriPathResolver;

import logging.DebugLog;

import videodownloader.allhd.video.downloaderfast.R;

public class ScanActivity extends AppCompatActivity implements OnCaptureCallback {

    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;
    public ImageView flashlightButton;
    /**
     * Flips on every tap even when no camera is open, so the icon can change while the torch stays
     * off. onPause does not reset it.
     */
    public boolean flashOn = false;

    public CaptureHelper captureController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        surfaceView = findViewById(R.id.surfaceView);
        viewfinderView = findViewById(R.id.viewfinderView);
        flashlightButton=findViewById(R.id.flashlight);
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashOn = ! flashOn;
                boolean torchOn = flashOn;
                // Switch the torch through the camera parameters, when the camera is open
                if (captureController.e.c_3 != null) {
                    Camera camera = captureController.e.c_3.b;
                    Camera.Parameters parameters = camera.getParameters();
                    CameraConfigurationUtils.setTorch(parameters, torchOn);
                    camera.setParameters(parameters);
                }
                // The icon follows flashOn, not the camera's real torch state.
                if (flashOn) {
                    flashlightButton.setImageResource(R.drawable.ic_flashlight_on);
                } else {
                    flashlightButton.setImageResource(R.drawable.ic_flashlight);
                }
            }
        });

        ImageView album = findViewById(R.id.gallery);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ContextSource wraps this activity for the permission library, and its context is
                // used to read the package info below.
                ContextSource permissionSource = new ContextSource(ScanActivity.this);
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
                // Read the permissions declared in the manifest once
                if (Runtime.sAppPermissions == null) {
                    Context context = permissionSource.context;
                    List declared;
                    try {
                        String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                        // A manifest with no declared permissions throws here and ends the click
                        // with an exception rather than a prompt.
                        if (requestedPermissions == null || requestedPermissions.length == 0) {
                            throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                        }
                        declared = Collections.unmodifiableList(Arrays.asList(requestedPermissions));
                    } catch (PackageManager.NameNotFoundException notFound) {
                        throw new AssertionError("Package name cannot be found.");
                    }
                    Runtime.sAppPermissions = declared;
                }
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    // Each requested permission must be declared in the manifest, or
                    // IllegalStateException is thrown. The voicemail permission is also accepted
                    // under its android-prefixed name.
                    if (!Runtime.sAppPermissions.contains(permission) && (!"com.android.voicemail.permission.ADD_VOICEMAIL".equals(permission)
                            || !Runtime.sAppPermissions.contains("android.permission.ADD_VOICEMAIL"))) {
                        throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml",
                                permission));
                    }
                }
                // When granted, an image picker opens with request code 3, which onActivityResult
                // handles. A denial only shows a toast, and the picker does not open.
                Runtime.FACTORY.create(permissionSource).permission(permissions).onGranted(new Action() {
                    @Override
                    public void onAction(Object result) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        ScanActivity.this.startActivityForResult(intent, 3);
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(Object result) {
                        Toast.makeText(ScanActivity.this, "需要权限", Toast.LENGTH_SHORT).show();

                    }
                }).start();
            }
        });

        // The helper is constructed with null as its last argument, and every field it needs is
        // then assigned directly. Later fields depend on ones set earlier, so this order matters.
        captureController = new CaptureHelper(this, surfaceView, viewfinderView, null);
        captureController.s = this;

        // k holds the surface holder that onResume and onPause use, either to start the camera
        // directly or to add and remove the helper as a holder callback.
        captureController.k = surfaceView.getHolder();
        captureController.l = false;

        // The timer, beep manager and light manager are all built from the helper's field b, so b
        // must be set by the constructor before this point.
        captureController.f = new InactivityTimer(captureController.b);
        captureController.g = new BeepManager(captureController.b);
        captureController.ambientLightManager = new AmbientLightManager(captureController.b);

        // hasSystemFeature(FEATURE_CAMERA_FLASH) is read once here and stored on the helper; it is
        // not checked again later.
        captureController.t = captureController.b.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        captureController.e = new CameraManager(captureController.b);
        captureController.e.k = captureController.r;

        captureController.e.l = 0.9f;
        captureController.e.m = 0;
        captureController.e.n = 0;

        captureController.onCaptureListener = new OnCaptureListener(captureController);

        captureController.g.e = captureController.p;
        captureController.g.d = false;

        // The two light thresholds leave a 55 lux band between 45 and 100.
        captureController.ambientLightManager.tooDarkLux = 45.0f;
        captureController.ambientLightManager.brightEnoughLux = 100.0f;

        captureController.p = true;
        if (captureController.g != null) {
            captureController.g.e = true;
        }

        captureController.r = true;
        if (captureController.e != null) {
            captureController.e.k = true;
        }

        captureController.q = false;
        // These flags reach the capture handler only if one exists at this point. If not, only the
        // helper's own q and n are set.
        CaptureHandler captureHandler = captureController.captureHandler;
        if (captureHandler != null) {
            captureHandler.g = false;
        }

        captureController.n = true;
        if (captureHandler != null) {
            captureHandler.j = true;
        }

        captureController.o = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Beep preferences are reread on each resume, so changes made while paused take effect.
        captureController.g.updatePrefs();
        InactivityTimer batteryMonitor = captureController.f;
        // c is checked before registering, set to true after it, and cleared by onPause when
        // unregistering. This keeps the battery receiver to one registration at a time; a repeat
        // call only logs.
        if (batteryMonitor.c) {
            DebugLog.log();
        } else {
            batteryMonitor.a_4.registerReceiver(batteryMonitor.b, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            batteryMonitor.c = true;
        }
        batteryMonitor.onActivity();
        // If l is true the camera is started on holder k right away; otherwise the helper is added
        // as a callback on k. onPause removes that callback under the same l check.
        if (captureController.l) {
            captureController.initCamera(captureController.k);
        } else {
            captureController.k.addCallback(captureController);
        }
        AmbientLightManager lightListener = captureController.ambientLightManager;
        // The light manager is given the camera manager before the sensor is registered, and
        // onPause sets it back to null.
        lightListener.d = captureController.e;
        // Listen to the light sensor only when the saved mode is AUTO
        if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(lightListener.c)) == FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) lightListener.c.getSystemService("sensor");
            Sensor lightSensor = sensorManager.getDefaultSensor(5);
            lightListener.e = lightSensor;
            if (lightSensor != null) {
                sensorManager.registerListener(lightListener, lightSensor, 3);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stop decoding, then release the sensors and the camera
        CaptureHandler captureHandler = captureController.captureHandler;
        if (captureHandler != null) {
            // The state is set to DONE before anything else, then autofocus is stopped, and
            // preview is stopped only when the camera is open and h is set. Clearing the preview
            // callback's handler and message code stops frames from reaching the old handler.
            captureHandler.state = CaptureHandler.State.DONE;
            CameraManager cameraManager = captureHandler.cameraManager;
            AutoFocusManager focusManager = cameraManager.autoFocusManager;
            if (focusManager != null) {
                focusManager.stop();
                cameraManager.autoFocusManager = null;
            }
            OpenCamera openCamera = cameraManager.c_3;
            if (openCamera != null && cameraManager.h) {
                openCamera.b.stopPreview();
                PreviewCallback previewCallback = cameraManager.previewCallback;
                previewCallback.handler = null;
                previewCallback.messageWhat = 0;
                cameraManager.h = false;
            }
            // Sends quit to the decode thread and waits at most 100 ms for it; an interrupt is
            // ignored. Pending decode success and failure messages are then dropped so none arrive
            // after pause.
            Message.obtain(captureHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                captureHandler.decodeThread.join(100L);
            } catch (InterruptedException ignored) {
            }
            captureHandler.removeMessages(R.id.decode_succeeded);
            captureHandler.removeMessages(R.id.decode_failed);
            // A new capture handler is made when the camera opens again on resume.
            captureController.captureHandler = null;
        }
        InactivityTimer batteryMonitor = captureController.f;
        batteryMonitor.a();
        if (batteryMonitor.c) {
            batteryMonitor.a_4.unregisterReceiver(batteryMonitor.b);
            batteryMonitor.c = false;
        } else {
            DebugLog.log();
        }
        AmbientLightManager lightListener = captureController.ambientLightManager;
        // The sensor listener is unregistered only if a sensor was found on resume, and both
        // references are cleared.
        if (lightListener.e != null) {
            ((SensorManager) lightListener.c.getSystemService("sensor")).unregisterListener(lightListener);
            lightListener.d = null;
            lightListener.e = null;
        }
        captureController.g.close();
        CameraManager cameraManager = captureController.e;
        OpenCamera openCamera = cameraManager.c_3;
        if (openCamera != null) {
            // Releasing the Camera frees it for other apps. Setting c_3 to null makes the torch
            // button skip camera access until the camera is opened again.
            openCamera.b.release();
            cameraManager.c_3 = null;
            cameraManager.e = null;
            cameraManager.f = null;
        }
        cameraManager.r = false;
        CameraManager.OnTorchListener previewListener = cameraManager.onTorchListener;
        if (previewListener != null) {
            throw null;
        }
        // Mirrors onResume: the holder callback is removed only when l was false, which is the
        // case where it was added.
        if (!captureController.l) {
            captureController.k.removeCallback(captureController);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        captureController.f.a();
    }

    /** Returns false, so the capture helper hands the scanned text back as SCAN_RESULT. */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pinch with two fingers to zoom the camera
        if (captureController.e.isOpen()) {
            Camera camera = captureController.e.c_3.b;
            if (camera != null && event.getPointerCount() > 1) {
                // On action 5, the value of a(event) is stored in m. On action 2, a new value is
                // compared with m: a rise of more than 6.0 calls b(true, camera), a drop of more
                // than 6.0 calls b(false, camera), and m is then updated. For example, with m at
                // 100, a new value of 108 calls b(true), while 103 calls nothing but sets m to
                // 103.
                int action = event.getAction() & 0xff;
                if (action != 2) {
                    if (action == 5) {
                        captureController.m = captureController.a(event);
                    }
                } else {
                    float distance = captureController.a(event);
                    float lastDistance = captureController.m;
                    if (distance > lastDistance + 6.0f) {
                        captureController.b(true, camera);
                    } else if (distance < lastDistance - 6.0f) {
                        captureController.b(false, camera);
                    }
                    captureController.m = distance;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, returns here without scanning.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case 3:
                // Resolve a file path from the picked image's Uri
                Uri uri = data.getData();
                String path = null;
                // On API 19 and lower, the Uri's data column is queried directly. Newer versions
                // first check for document Uris from the media or downloads providers.
                if (Build.VERSION.SDK_INT <= 19) {
                    path = UriPathResolver.INSTANCE.getDataColumn(this, uri, null);
                } else {
                    String uriText = "" + uri;
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        uri.getAuthority();
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // Media document ids take the form type:number, and the number after
                            // the colon becomes an _id filter on external images. For example,
                            // image:42 queries "_id=42".
                            String id = documentId.split(":")[1];
                            path = UriPathResolver.INSTANCE.getDataColumn(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + id);
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            // Download document ids are a numeric row of the public downloads, or on
                            // recent versions "raw:" and the file path; other ids give no path.
                            if (documentId.startsWith("raw:")) {
                                // Strips the four-character "raw:" prefix, so "raw:/storage/a.png"
                                // gives "/storage/a.png".
                                path = documentId.substring(4);
                            } else if (TextUtils.isDigitsOnly(documentId)) {
                                // A digits-only id is parsed as a long and appended to the public
                                // downloads Uri, and that row's data column gives the path.
                                path = UriPathResolver.INSTANCE.getDataColumn(this,
                                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                Long.valueOf(documentId)), null);
                            }
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // A content Uri that is not a document Uri has its data column queried
                        // directly. Other schemes leave path null.
                        path = UriPathResolver.INSTANCE.getDataColumn(this, uri, null);
                    }
                }
                // An empty or null path starts no scan and shows no message.
                if (!TextUtils.isEmpty(path)) {
                    // BarcodeScanTask runs on a new thread so that decoding the picked image
                    // happens off the main thread.
                    final BarcodeScanTask task = new BarcodeScanTask(this, path);
                    Thread t = new Thread(task);
                    t.start();
                }
                break;
        }
    }


}
