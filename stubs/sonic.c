/*
 * A plain stand-in for the native sonic library (libsonic.so), which can't be had here. It holds
 * no functions: PlaybackController.initSonic only loads the library to learn that speed and pitch
 * can be used, and the Java stand-in com.media.backend.ActivityMediaBackend does the playing. The
 * Maven build compiles it into target/native, which the tests have on java.library.path.
 */
