/*
 * Stand-in for the game's native library "deadend": the game's engine and renderer are not in the
 * project and are not rebuilt. It holds no game logic. Each native method that the Java classes
 * declare answers with the plainest value that lets the Java side go on, and writes one line to
 * stderr with the method's name and arguments, so that a run shows what reached the game. Facebook
 * friends are read as the game reads them, from each ZFacebookFriend's id and name fields.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define J(ret, cls, name) JNIEXPORT ret JNICALL Java_##cls##_##name
#define T(b) ((b) ? "true" : "false")

static __thread char buffers[8][4096];
static __thread int nextBuffer;

/* Each line goes to stderr, and also to the file named by DEADEND_CALLS where it is set. */
static void say(const char *format, ...) {
    char line[8192];
    const char *path = getenv("DEADEND_CALLS");
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof(line), format, args);
    va_end(args);
    fprintf(stderr, "deadend: %s\n", line);
    fflush(stderr);
    if (path != NULL) {
        FILE *file = fopen(path, "a");
        if (file != NULL) {
            fprintf(file, "%s\n", line);
            fclose(file);
        }
    }
}

static void append(JNIEnv *env, char *buffer, jobject object) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf",
            "(Ljava/lang/Object;)Ljava/lang/String;");
    jstring text = (jstring) (*env)->CallStaticObjectMethod(env, string, valueOf, object);
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    strncat(buffer, chars, sizeof(buffers[0]) - strlen(buffer) - 1);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, string);
}

/* An argument as text: String.valueOf of it, and an Iterator as the list of its entries, each
 * written by the given function. */
static const char *text(JNIEnv *env, jobject object, void (*write)(JNIEnv *, char *, jobject)) {
    char *buffer = buffers[nextBuffer++ & 7];
    jclass iterator = (*env)->FindClass(env, "java/util/Iterator");
    buffer[0] = 0;
    if (object != NULL && (*env)->IsInstanceOf(env, object, iterator)) {
        jmethodID hasNext = (*env)->GetMethodID(env, iterator, "hasNext", "()Z");
        jmethodID next = (*env)->GetMethodID(env, iterator, "next", "()Ljava/lang/Object;");
        strcat(buffer, "[");
        while ((*env)->CallBooleanMethod(env, object, hasNext)) {
            jobject entry = (*env)->CallObjectMethod(env, object, next);
            if (buffer[1] != 0) {
                strncat(buffer, ", ", sizeof(buffers[0]) - strlen(buffer) - 1);
            }
            write(env, buffer, entry);
            (*env)->DeleteLocalRef(env, entry);
        }
        strncat(buffer, "]", sizeof(buffers[0]) - strlen(buffer) - 1);
    } else {
        append(env, buffer, object);
    }
    (*env)->DeleteLocalRef(env, iterator);
    return buffer;
}

/* An argument as text, an Iterator's entries by String.valueOf. */
static const char *S(JNIEnv *env, jobject object) {
    return text(env, object, append);
}

/* A ZFacebookFriend as the game reads it: its id and name fields. */
static void appendFriend(JNIEnv *env, char *buffer, jobject friend) {
    jclass type = (*env)->GetObjectClass(env, friend);
    jobject id = (*env)->GetObjectField(env, friend,
            (*env)->GetFieldID(env, type, "id", "Ljava/lang/String;"));
    jobject name = (*env)->GetObjectField(env, friend,
            (*env)->GetFieldID(env, type, "name", "Ljava/lang/String;"));
    append(env, buffer, id);
    strncat(buffer, " ", sizeof(buffers[0]) - strlen(buffer) - 1);
    append(env, buffer, name);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, id);
    (*env)->DeleteLocalRef(env, type);
}

/* com.zf.ZRenderer */
J(void, com_zf_ZRenderer, nativeViewCreated)(JNIEnv *e, jobject o, jobject manager, jobject assets) {
    say("ZRenderer.nativeViewCreated(%s, %s)", S(e, manager), S(e, assets));
}
J(void, com_zf_ZRenderer, nativeSurfaceCreated)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeSurfaceCreated()");
}
J(void, com_zf_ZRenderer, nativeSurfaceChanged)(JNIEnv *e, jobject o, jlong width, jlong height) {
    say("ZRenderer.nativeSurfaceChanged(%lld, %lld)", (long long) width, (long long) height);
}
J(void, com_zf_ZRenderer, nativeDrawFrame)(JNIEnv *e, jobject o, jlong dt) {
    say("ZRenderer.nativeDrawFrame(%lld)", (long long) dt);
}
J(void, com_zf_ZRenderer, nativePassAccelerometer)(JNIEnv *e, jobject o, jfloat x, jfloat y, jfloat z) {
    say("ZRenderer.nativePassAccelerometer(%g, %g, %g)", x, y, z);
}
J(void, com_zf_ZRenderer, nativePassTouch)(JNIEnv *e, jobject o, jfloat x, jfloat y, jint id, jint action) {
    say("ZRenderer.nativePassTouch(%g, %g, %d, %d)", x, y, id, action);
}
J(jboolean, com_zf_ZRenderer, nativeBackPressed)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeBackPressed()");
    return JNI_FALSE;
}
J(jboolean, com_zf_ZRenderer, nativeMenuPressed)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeMenuPressed()");
    return JNI_FALSE;
}
J(void, com_zf_ZRenderer, nativeEmulateResolution)(JNIEnv *e, jobject o, jint width, jint height) {
    say("ZRenderer.nativeEmulateResolution(%d, %d)", width, height);
}
J(void, com_zf_ZRenderer, nativeResetEmulatedResolution)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeResetEmulatedResolution()");
}
J(void, com_zf_ZRenderer, nativeOnPause)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeOnPause()");
}
J(void, com_zf_ZRenderer, nativeOnResume)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeOnResume()");
}
J(void, com_zf_ZRenderer, nativeOnDestroy)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeOnDestroy()");
}
J(void, com_zf_ZRenderer, nativeOnLowMemory)(JNIEnv *e, jobject o) {
    say("ZRenderer.nativeOnLowMemory()");
}
J(void, com_zf_ZRenderer, nativeSaveState)(JNIEnv *e, jobject o, jobject state) {
    say("ZRenderer.nativeSaveState(%s)", S(e, state));
}
J(void, com_zf_ZRenderer, nativeRestoreState)(JNIEnv *e, jobject o, jobject state) {
    say("ZRenderer.nativeRestoreState(%s)", S(e, state));
}
J(void, com_zf_ZRenderer, nativeSurfaceViewDisplayCutoutApplied)(JNIEnv *e, jobject o, jint left, jint top,
        jint right, jint bottom) {
    say("ZRenderer.nativeSurfaceViewDisplayCutoutApplied(%d, %d, %d, %d)", left, top, right, bottom);
}

/* com.zf.ZView, ZEventDispatcher, ZKeyboardManager */
J(void, com_zf_ZView, nativeInitAdMarvelAds)(JNIEnv *e, jobject o) {
    say("ZView.nativeInitAdMarvelAds()");
}
J(void, com_zf_ZEventDispatcher, nativeAddEvent)(JNIEnv *e, jobject o, jint keyCode) {
    say("ZEventDispatcher.nativeAddEvent(%d)", keyCode);
}
J(jboolean, com_zf_ZKeyboardManager, nativeShouldChangeText)(JNIEnv *e, jobject o, jlong handle, jstring text,
        jint location, jint length) {
    say("ZKeyboardManager.nativeShouldChangeText(%lld, %s, %d, %d)", (long long) handle, S(e, text), location,
            length);
    return JNI_TRUE;
}
J(void, com_zf_ZKeyboardManager, nativeTextChanged)(JNIEnv *e, jobject o, jlong handle, jstring text) {
    say("ZKeyboardManager.nativeTextChanged(%lld, %s)", (long long) handle, S(e, text));
}
J(void, com_zf_ZKeyboardManager, nativeReturnPressed)(JNIEnv *e, jobject o, jlong handle) {
    say("ZKeyboardManager.nativeReturnPressed(%lld)", (long long) handle);
}

/* com.zf.socialgamingnetwork.ZGooglePlayServices */
J(void, com_zf_socialgamingnetwork_ZGooglePlayServices, nativeUpdateAchievement)(JNIEnv *e, jobject o,
        jobject achievement) {
    say("ZGooglePlayServices.nativeUpdateAchievement(%s)", S(e, achievement));
}
J(void, com_zf_socialgamingnetwork_ZGooglePlayServices, nativeScorerSignedIn)(JNIEnv *e, jobject o) {
    say("ZGooglePlayServices.nativeScorerSignedIn()");
}
J(void, com_zf_socialgamingnetwork_ZGooglePlayServices, nativeScorerSignedOut)(JNIEnv *e, jobject o) {
    say("ZGooglePlayServices.nativeScorerSignedOut()");
}

/* com.zf.socialgamingnetwork.ZFacebook */
J(void, com_zf_socialgamingnetwork_ZFacebook, userInfoLoaded)(JNIEnv *e, jobject o, jstring id, jstring email,
        jstring name, jstring age) {
    say("ZFacebook.userInfoLoaded(%s, %s, %s, %s)", S(e, id), S(e, email), S(e, name), S(e, age));
}
J(void, com_zf_socialgamingnetwork_ZFacebook, onLoggedIn)(JNIEnv *e, jobject o, jstring token) {
    say("ZFacebook.onLoggedIn(%s)", S(e, token));
}
J(void, com_zf_socialgamingnetwork_ZFacebook, onFailedToLogin)(JNIEnv *e, jobject o) {
    say("ZFacebook.onFailedToLogin()");
}
J(void, com_zf_socialgamingnetwork_ZFacebook, onLoggedOut)(JNIEnv *e, jobject o) {
    say("ZFacebook.onLoggedOut()");
}
J(void, com_zf_socialgamingnetwork_ZFacebook, userDataLoaded)(JNIEnv *e, jobject o, jstring id, jstring name) {
    say("ZFacebook.userDataLoaded(%s, %s)", S(e, id), S(e, name));
}
J(void, com_zf_socialgamingnetwork_ZFacebook, userDataLoadError)(JNIEnv *e, jobject o) {
    say("ZFacebook.userDataLoadError()");
}
J(void, com_zf_socialgamingnetwork_ZFacebook, friendsListLoaded)(JNIEnv *e, jobject o, jobject friends) {
    say("ZFacebook.friendsListLoaded(%s)", text(e, friends, appendFriend));
}
J(void, com_zf_socialgamingnetwork_ZFacebook, inviteSent)(JNIEnv *e, jobject o) {
    say("ZFacebook.inviteSent()");
}
J(void, com_zf_socialgamingnetwork_ZFacebook, inviteError)(JNIEnv *e, jobject o) {
    say("ZFacebook.inviteError()");
}

/* com.zf.pushes, com.zf.helpshift, com.zf.crashes.hockeyapp */
J(void, com_zf_pushes_ZPushesGCM, nativeReceivedRegistrationId)(JNIEnv *e, jobject o, jstring id) {
    say("ZPushesGCM.nativeReceivedRegistrationId(%s)", S(e, id));
}
J(void, com_zf_helpshift_ZHelpshift, nativeReceivedNotificationCount)(JNIEnv *e, jobject o, jint count) {
    say("ZHelpshift.nativeReceivedNotificationCount(%d)", count);
}
J(void, com_zf_crashes_hockeyapp_HockeyApp, setUpBreakpad)(JNIEnv *e, jobject o, jstring path) {
    say("HockeyApp.setUpBreakpad(%s)", S(e, path));
}

/* com.sellezo.deadend.analytics */
J(void, com_sellezo_deadend_analytics_DEMixpanel, nativeInitMixpanel)(JNIEnv *e, jclass c, jobject tracker) {
    say("DEMixpanel.nativeInitMixpanel(%s)", S(e, tracker));
}
J(void, com_sellezo_deadend_analytics_DEAppsFlyer, nativeInitAppsFlyer)(JNIEnv *e, jclass c, jobject tracker) {
    say("DEAppsFlyer.nativeInitAppsFlyer(%s)", S(e, tracker));
}
J(void, com_sellezo_deadend_analytics_DEAppsFlyer, nativeInstallConversionDataLoaded)(JNIEnv *e, jclass c,
        jobject entries) {
    say("DEAppsFlyer.nativeInstallConversionDataLoaded(%s)", S(e, entries));
}
J(void, com_sellezo_deadend_analytics_DEAppsFlyer, nativeInstallConversionFailure)(JNIEnv *e, jclass c,
        jstring error) {
    say("DEAppsFlyer.nativeInstallConversionFailure(%s)", S(e, error));
}
