/*
 * Supplies a LearnTrace object to code that holds this interface.
 */
package app.trace;

import com.calnoto.writing.model.LearnTrace;

/**
 * 轨迹数据源接口
 */
public interface TraceSource {
    LearnTrace getTrace();
}
