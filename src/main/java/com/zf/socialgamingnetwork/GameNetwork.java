package com.zf.socialgamingnetwork;

/**
 * The game network that ZView registers for the game; its calls are those of SocialNetworkScorer.
 */
public interface GameNetwork {
}
