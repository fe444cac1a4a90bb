/*
 * Plays tracks from a pool of reusable backends, preparing sources in the background and caching
 * prepared players by an id derived from each source. A play call records the requested id as
 * pendingId and either starts a cached player, waits for one already preparing, or queues the
 * source; prepareNext takes the oldest queued source, and PrepareDoneListener starts or caches the
 * result before calling prepareNext again. Finished or stopped players return to the idle list.
 * Subclasses supply backends through createPlayer.
 */
package net.sf.talmetec.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import net.sf.c.logging.Logger;

public abstract class PlaybackManager
  implements AudioManager.OnAudioFocusChangeListener, PlaybackController
{
  /**
   * Pitch and speed are unboxed whenever a player is acquired or started, so both must be set
   * first; enqueue sets them on every play call.
   */
  Float pitch;
  private Float speed;
  MediaBackend current;
  /**
   * Id of the track last asked for that is not playing yet; the prepared callback compares against
   * it to choose between starting and caching, and it is null once that track starts.
   */
  Integer pendingId;
  /**
   * Insertion order makes the oldest source go first; a second put for the same id keeps its
   * original place.
   */
  private final LinkedHashMap<Integer, Object> pendingSources = new LinkedHashMap<>();
  final LinkedHashMap<Integer, MediaBackend> preparing = new LinkedHashMap<>();
  /**
   * Prepared players not yet started, kept for a later play call with the same id.
   */
  final LinkedHashMap<Integer, MediaBackend> prepared = new LinkedHashMap<>();
  private final LinkedList<MediaBackend> idle = new LinkedList<>();
  private AudioManager audioManager;

  public final void setPitch(Float pitch)
  {
    this.pitch = pitch;
    // Only the current player changes now; others get the stored value when acquired or started.
    if (this.current != null)
      this.current.setPitch(pitch.floatValue());
  }

  public final void setSpeed(Float speed)
  {
    this.speed = speed;
    if (this.current != null)
      this.current.setSpeed(speed.floatValue());
  }

  private synchronized MediaBackend acquirePlayer(Activity activity)
  {
    MediaBackend player;
    // A reused player may still be playing, so it is stopped before reset returns it to the state
    // that accepts a new source.
    if (this.idle.size() > 0) {
      player = this.idle.remove(0);
      if (player.isPlaying()) {
        player.stop();
      }
      player.reset();
      player.setPitch(this.pitch.floatValue());
      player.setSpeed(this.speed.floatValue());
    } else {
      Logger.debug("PMP", "Create new player");
      player = createPlayer(activity);
      player.setPitch(this.pitch.floatValue());
      player.setSpeed(this.speed.floatValue());
      player.reset();
    }
    return player;
  }

  public abstract MediaBackend createPlayer(Activity activity);

  public final int playDescriptor(AssetFileDescriptor descriptor, Activity activity, UiUpdateListener uiListener, Float pitch, Float speed, ReadyListener readyListener) throws IOException {
    // The descriptor's hashCode is its id, so only the same descriptor object finds a cached
    // player.
    enqueue(descriptor.hashCode(), descriptor, 0, null, uiListener, activity, pitch, speed, readyListener);
    return 0;
  }

  private void enqueue(int id, Object source, int nextId, Object nextSource, UiUpdateListener uiListener, Activity activity, Float pitch, Float speed, ReadyListener readyListener)
  throws IOException {
    AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
    audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    this.audioManager = audioManager;

    this.pendingId = Integer.valueOf(id);
    this.pitch = pitch;
    this.speed = speed;

    System.err.println("Ask to play " + source);

    // A prepared player starts at once; one still preparing will be started by its prepared
    // callback because pendingId now names it; otherwise the source joins the queue.
    if (this.prepared.containsKey(Integer.valueOf(id))) {
      Logger.debug("PMP", "already prepared " + source);
      MediaBackend player = this.prepared.remove(Integer.valueOf(id));
      this.pendingId = null;
      notifyReady(readyListener, ReadyState.PREPARED);
      startPlayer(player);
    } else if (this.preparing.containsKey(Integer.valueOf(id))) {
      Logger.debug("PMP", "in preparation " + source);
    } else {
      Logger.debug("PMP", "we have to prepare " + source);
      this.pendingSources.put(Integer.valueOf(id), source);
    }
    // For example playUri(A, B) queues A and B; A starts once prepared, B lands in prepared, and a
    // later playUri(B, C) starts B at once and queues C.
    if (nextSource != null) {
      this.pendingSources.put(Integer.valueOf(nextId), nextSource);
    }
    prepareNext(activity, uiListener, readyListener);
  }

  void startPlayer(MediaBackend player) {
    stopCurrent();
    this.current = player;
    this.pendingId = null;
    this.current.setPitch(this.pitch.floatValue());
    this.current.setSpeed(this.speed.floatValue());
    player.start();
  }

  public final int playUri(final Uri uri, Uri nextUri, Activity activity, UiUpdateListener uiListener, Float pitch, Float speed, ReadyListener readyListener)
    throws IOException
  {
    // Ids are hash codes of the Uri text, 0 meaning no next Uri; sources whose texts share a hash
    // code share an id.
    enqueue(uri.toString().hashCode(), uri, nextUri != null ? nextUri.toString().hashCode() : 0, nextUri, uiListener, activity, pitch, speed, readyListener);
    return 0;
  }

  /**
   * Each call prepares at most one queued source; the rest wait for the next call from enqueue or
   * PrepareDoneListener.
   */
  final synchronized void prepareNext(Activity activity, UiUpdateListener uiListener, ReadyListener readyListener)
    throws IOException
  {
    if (this.pendingSources.size() > 0) {
      Map.Entry<Integer, Object> entry = this.pendingSources.entrySet().iterator().next();
      Logger.debug("PMP", "Preparing " + entry.getValue());
      this.pendingSources.remove(entry.getKey());
      MediaBackend player = acquirePlayer(activity);

      Object source = entry.getValue();
      try {
        if (source instanceof AssetFileDescriptor) {
          AssetFileDescriptor descriptor = (AssetFileDescriptor)source;
          player.setMusicStreamType();
          player.setSourceDescriptor(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        } else if (source instanceof Uri) {
          player.setMusicStreamType();
          player.setSourceUri(activity, (Uri)source);
        } else if (source instanceof String) {
          player.setMusicStreamType();
          player.setSourcePath((String)source);
        }
      } catch (IOException exception) {
        // On a failing source the player is released rather than recycled and the exception
        // reaches the play call.
        player.release();
        throw exception;
      }

      player.setOnPreparedListener(new PrepareDoneListener(this, entry, readyListener, activity, uiListener));

      player.setOnErrorListener(new PrepareErrorListener(this, entry));

      player.setOnCompletionListener(new TrackCompletionListener(this, entry, activity, uiListener));

      player.prepareAsync();
      this.preparing.put(entry.getKey(), player);
    }
  }

  /**
   * Called from the delayed stop thread and the completion callback as well, hence the lock.
   */
  protected final synchronized void recycle(MediaBackend player) {
    this.idle.add(player);
  }

  public final void stop() {
    stopCurrent();
  }

  public final synchronized void release() {
    // Stopping the current player first makes stopCurrent recycle it directly rather than through
    // a delayed thread, so the loop below releases it too.
    if (this.current != null && this.current.isPlaying()) {
      this.current.stop();
    }
    stopCurrent();
    this.idle.addAll(this.prepared.values());
    this.idle.addAll(this.preparing.values());
    this.prepared.clear();
    this.preparing.clear();
    this.pendingSources.clear();
    if (this.audioManager != null) {
      this.audioManager.abandonAudioFocus(this);
    }
    Iterator<MediaBackend> iterator = this.idle.iterator();
    while (iterator.hasNext()) {
      MediaBackend player = iterator.next();
      // A stop failure is ignored so release still runs for every player.
      try {
        if (player.isPlaying()) {
          player.stop();
        }
      }
      catch (Exception ignored) {
      }
      player.release();
    }
    this.idle.clear();
  }

  /**
   * A playing player is stopped later on its own thread and only then recycled; a stopped one is
   * recycled at once. Either way current is cleared immediately.
   */
  private void stopCurrent() {
    if (this.current != null) {
      MediaBackend player = this.current;
      if (player.isPlaying()) {
        new DelayedStopThread(this, player).start();
      }
      else {
        recycle(player);
      }
      this.current = null;
    }
  }

  /**
   * Only the PREPARED state reaches the listener; a null listener is ignored.
   */
  static void notifyReady(ReadyListener readyListener, int state) {
    if (readyListener != null)
      switch (state) {
      case ReadyState.PREPARED:
        readyListener.onReady();
        break;
      default:
        break;
      }
  }

  /**
   * Only the current player reacts: a duckable transient loss lowers volume to 0.1, a transient
   * loss pauses, a permanent loss stops, and a gain starts it if needed and restores full volume.
   */
  public void onAudioFocusChange(int focusChange)
  {
    if (this.current != null) {
      switch (focusChange) {
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        if (this.current.isPlaying())
          this.current.setVolume(0.1F, 0.1F);
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        if (this.current.isPlaying()) {
          try {
            this.current.pause();
          } catch (Exception exception) {
            exception.printStackTrace();
          }
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        if (this.current.isPlaying()) {
          try {
            this.current.stop();
          } catch (Exception exception) {
            exception.printStackTrace();
          }
        }
        break;
      case AudioManager.AUDIOFOCUS_GAIN:
        if (!this.current.isPlaying())
          this.current.start();
        this.current.setVolume(1.0F, 1.0F);
        break;
      default:
        break;
      }
    }
  }
}
