package com.zf.socialgamingnetwork;

/** A friend of the user, as the game reads it: id and name. */
class ZFacebookFriend {
  final String id;
  final String name;

  ZFacebookFriend(String id, String name) {
    this.id = id;
    this.name = name;
  }
}
