/*
 * Bridges Google Play Games and the device's image viewer to JavaScript under the module name
 * "ElvaRia". signIn checks whether the current player is already authenticated and resolves the
 * promise with their player ID. openGallery fires an image-view intent.
 */
package com.elvaria;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;

@ReactModule(name = ElvaRiaModule.NAME)
public class ElvaRiaModule extends ReactContextBaseJavaModule {
  public static final String NAME = "ElvaRia";

  /**
   * Static, so each new module instance overwrites the context held here.
   */
  private static ReactApplicationContext newContext;
  public ElvaRiaModule(ReactApplicationContext reactContext) {
    super(reactContext);
    newContext=reactContext;
    // Runs before any signIn call, so the Play Games clients used there are already initialized.
    PlayGamesSdk.initialize(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void signIn(Promise promise) {
     Activity activity = getCurrentActivity();
     // Every failure path resolves with an empty string instead of rejecting, so JavaScript must
     // treat "" as not signed in.
     if(activity == null){
       promise.resolve("");
       return;
     }
     PlayGames.getGamesSignInClient(activity).isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
       // Short-circuit means getResult is only read when the task succeeded, and a failed check
       // counts as not authenticated.
       boolean isAuthenticated =
               (isAuthenticatedTask.isSuccessful() &&
                       isAuthenticatedTask.getResult().isAuthenticated());

       if (isAuthenticated) {
         PlayGames.getPlayersClient(activity).getCurrentPlayer().addOnCompleteListener(currentPlayerTask ->{
           if(currentPlayerTask.isSuccessful()) {
             promise.resolve(currentPlayerTask.getResult().getPlayerId());
          } else {
            promise.resolve("");
          }
        });
      } else {
       promise.resolve("");
      }
    });
  }

  @ReactMethod
    public void openGallery(){
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setType("image/*");
      // The new-task flag is set because the launch goes through the application context rather
      // than an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getReactApplicationContext().startActivityForResult(intent, 99, null);
    }
}
