/*
 * Creates the game object from this activity and starts it with the private files folder. It then
 * forwards each life-cycle step to the game: sensor listening while resumed, activity results and
 * the final Quit.
 */
package com.talnetix.exzeus2ftp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher Activity: starts the game and hands its life-cycle on to ExZeus2.
 */
public class ExZeus2Activity extends Activity
{
  private ExZeus2 game;
  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    game = ExZeus2.Instance(this);
    game.LaunchMe(getFilesDir().getAbsolutePath());
  }
  @Override protected void onStart()
  {
    super.onStart();
    game.onStart();
  }
  @Override protected void onResume()
  {
    super.onResume();
    game.StartListening();
  }
  /**
   * Listening stops before the base pause, mirroring onResume, so no sensor reading arrives while
   * paused.
   */
  @Override protected void onPause()
  {
    game.StopListening();
    super.onPause();
  }
  @Override protected void onStop()
  {
    game.onStop();
    super.onStop();
  }
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a return of 0 passes the result on to the base class.
    if (game.onActivityResult(requestCode, resultCode, data) == 0)
    {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  @Override protected void onDestroy()
  {
    game.Quit();
    super.onDestroy();
  }
}
