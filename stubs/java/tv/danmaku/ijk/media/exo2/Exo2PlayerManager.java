// Stand-in for GSYVideoPlayer's gsyVideoPlayer-exo2 (not served here): only the class name is
// passed to PlayerFactory.setPlayManager.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
