/*
 * Stand-in for the game's native layer (the cocos2d-x C++ side and its scripts), which is not in
 * this repository. Built into libidlegame.so, which IdleGame loads. It keeps each value that
 * JavaForSdkInfo sets and gives it back to the matching getter (an empty string or 0 before
 * anything is set), and writes every call it receives, the script callbacks included, to the
 * Android log under the tag "IdleGameNative".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_org_cocos2dx_ext_JavaForSdkInfo_##name

static void logcall(JNIEnv *env, const char *fmt, ...)
{
	char line[2048];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "IdleGameNative"),
			(*env)->NewStringUTF(env, line));
}

/* Replaces *slot with a copy of s (modified UTF-8); a null s keeps an empty string. */
static const char *keep(JNIEnv *env, char **slot, jstring s)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : "";
	free(*slot);
	*slot = strdup(c);
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, c);
	return *slot;
}

#define SET_STR(name) static char *v_##name; \
	FN(void, nativeSet##name)(JNIEnv *env, jclass c, jstring s) \
	{ logcall(env, "nativeSet" #name " %s", keep(env, &v_##name, s)); }
#define STR(name) SET_STR(name) \
	FN(jstring, nativeGet##name)(JNIEnv *env, jclass c) \
	{ const char *v = v_##name ? v_##name : ""; \
	  logcall(env, "nativeGet" #name " %s", v); return (*env)->NewStringUTF(env, v); }
#define NUM(type, fmt, name) static type v_##name; \
	FN(void, nativeSet##name)(JNIEnv *env, jclass c, type n) \
	{ v_##name = n; logcall(env, "nativeSet" #name " " fmt, v_##name); } \
	FN(type, nativeGet##name)(JNIEnv *env, jclass c) \
	{ logcall(env, "nativeGet" #name " " fmt, v_##name); return v_##name; }

STR(SDKLoginSessionId) STR(SDKLoginUid) STR(SDKLoginUserName) STR(SDKLoginVerify)
NUM(jint, "%d", SDKLoginState) NUM(jint, "%d", PayState)
NUM(jfloat, "%g", PayForMoney) NUM(jfloat, "%g", PayForExchangeRato)
STR(PayForSubject) STR(PayForOrderId) STR(PayForVerify) STR(PayProductID) STR(PayGameServer)
STR(PayGameCurrency) STR(PayExternStr1) STR(PayExternStr2) STR(PayExternStr3)
SET_STR(DeviceType) SET_STR(Deviceinfo) SET_STR(SysIMEIString) SET_STR(SysMAC) SET_STR(DeviceSys)
SET_STR(PackVersion)

/* Stands for handing a callback to the game's script. */
FN(void, performRegisterCallBack)(JNIEnv *env, jclass c, jstring s, jboolean a, jboolean b)
{
	char *name = NULL;
	logcall(env, "performRegisterCallBack %s %d %d", keep(env, &name, s), a, b);
	free(name);
}

FN(void, RegisterCallInfo)(JNIEnv *env, jclass c, jstring type, jint value, jstring info)
{
	char *t = NULL, *i = NULL;
	keep(env, &t, type);
	logcall(env, "RegisterCallInfo %s %d %s", t, value, keep(env, &i, info));
	free(t);
	free(i);
}
