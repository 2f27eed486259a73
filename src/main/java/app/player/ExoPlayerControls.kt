package app.player

import androidx.media3.exoplayer.ExoPlaybackException
import j6.e0_2
import j6.f0_2
import j6.i0_2
import j6.k_2
import j6.s_2
import j6.u_2
import j6.v_2
import j6.x_2
import j6.y_2
import l6.b_2
import q10.k1_2
import q10.l1_2
import s6.l_2

/**
 * Wraps player l_2 and mirrors its playing flag into playingState so observers see changes without
 * polling.
 */
class ExoPlayerControls(val player: l_2) : PlayerControls {
  /**
   * Starts false until the listener reports otherwise.
   */
  private val playingState = l1_2.a(false)

  init{
    // Only m0 updates state; every other callback is deliberately a no-op but must be overridden.
    player.z(object: y_2.c_2{

      override fun A(error: ExoPlaybackException) {
      }

      override fun B(state: Int) {
      }

      override fun D(k: k_2) {
      }

      override fun F(flag: Boolean) {
      }

      override fun H(f: f0_2) {
      }

      override fun I(state: Int) {
      }

      override fun K(b: y_2.b_2) {
      }

      override fun L(s: s_2, reason: Int) {
      }

      override fun M() {
      }

      override fun N(list: List<*>) {
      }

      override fun O(e: e0_2) {
      }

      override fun Q(first: Int, second: Int) {
      }

      override fun U(
        reason: Int,
        oldPosition: y_2.d_2,
        newPosition: y_2.d_2
      ) {
      }

      override fun X(u: u_2) {
      }

      override fun Y(flag: Boolean) {
      }

      override fun a0(index: Int, flag: Boolean) {

      }

      override fun b(i: i0_2) {
      }

      override fun b0(volume: Float) {

      }

      override fun e0(error: ExoPlaybackException) {

      }

      override fun f0(x: x_2) {

      }

      override fun g0(a: y_2.a_2) {

      }

      override fun h0(mode: Int) {

      }

      override fun i(flag: Boolean) {

      }

      override fun j0(index: Int, flag: Boolean) {

      }

      // Sole writer of playingState, so isPlaying reflects only what this callback reports.
      override fun m0(isPlaying: Boolean) {
        playingState.value = isPlaying
      }

      override fun r(cues: b_2) {

      }

      override fun u(v: v_2) {

      }

      override fun y(mode: Int) {

      }

    })
  }

  /**
   * Muting sets volume to 0f and unmuting restores 1f, so any earlier non-full volume is lost.
   */
  override fun setMuted(mute: Boolean){
    player.e(if (mute) 0f else 1f)
  }

  /**
   * Each call replaces the current item rather than queueing, then prepares and starts playback.
   */
  override fun play(url: String){
    val mediaitem = s_2.a(url)
    player.N(mediaitem)
    // Passes 1 before a() and l(true), so this setting applies from the first prepare.
    player.Q(1)
    player.a()
    player.l(true)
  }

  /**
   * Returns the same holder every time, so collectors stay attached across play calls.
   */
  override fun isPlaying(): k1_2<Boolean> {
    return playingState
  }

  override fun pause(){
    player.pause()
  }

  override fun release(){
    player.release()
  }

  override fun stop(){
    player.stop()
  }
}
