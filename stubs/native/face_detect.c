/*
 * Stand-in for PingAn's native face SDK libface_detect.so (a device library no registry serves),
 * which ESSCFaceDetectActivity loads with System.loadLibrary("face_detect"). Its work is done by the
 * Java stand-in pingan.ai.paverify.vertify.PFaceDetector, so this library is empty: it only tells
 * the JVM which JNI version it was built for. The build compiles it with gcc -shared into
 * target/native, which the test JVM has on java.library.path.
 */
int JNI_OnLoad(void *vm, void *reserved)
{
    return 0x00010006; /* JNI_VERSION_1_6 */
}
