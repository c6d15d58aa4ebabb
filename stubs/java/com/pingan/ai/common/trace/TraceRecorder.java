// Stand-in for PingAn's com.pingan.ai.common.trace.TraceRecorder (face SDK trace log, not served).
// FaceDetectCore only declares a field of this type and compares it with null.
package com.pingan.ai.common.trace;

public class TraceRecorder {
}
