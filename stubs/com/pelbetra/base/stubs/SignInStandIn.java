// Stand-in for sign-in, which belongs to the larger app: leaves the session as sign-in would, with
// the backend stand-in's signed-in user and its community.
package com.pelbetra.base.stubs;

import com.google.gson.Gson;
import com.pelbetra.base.App;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;

public final class SignInStandIn {
  private SignInStandIn() {}

  public static void signIn(App app, BackendStandIn backend) {
    Gson gson = new Gson();
    app.setCurrentUser(gson.fromJson(backend.user(backend.signedIn()), User.class));
    app.setCurrentCommunity(gson.fromJson(backend.community(), Community.class));
  }
}
