// Stand-in for the Shuzilm device-id SDK's result callback (cn.shuzilm.core.Listener), written from DidCreator's use.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
