package app.base.ui

import java.io.Serializable

/**
 * 自定义的Bean基类
 */
abstract class BaseBean: Serializable {

}
