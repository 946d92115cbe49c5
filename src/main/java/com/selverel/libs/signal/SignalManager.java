/*
 * Keeps a sorted map from comparable signal names to per-name listener lists and sends each signal
 * to every live listener of that name, always passing the signaler fixed for this manager. Every
 * name must go through registerSignalName before register, unregister or signal use it, or those
 * calls throw. Listeners are held by weak references, so the manager never keeps them alive, and
 * cleared references are dropped during later dispatches or removals.
 */
package com.selverel.libs.signal;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * A version of signals that does not use delegates.
 * This allows you to register listeners on comparable signal names.
 * These signals can pass arguments
 */
public class SignalManager {
	@Deprecated
	public SignalManager(){}
	public SignalManager(Object signaler ){ this.signaler = signaler; }
	Object signaler;
	/**
	 * This should be used very rarely
	 * cause it only remembers the first signaler ever, and throws for any other one
	 */
	@Deprecated
	public void signal(Object signaler, Comparable<?> sig, Object[] args) {
		// The first non-null signaler becomes permanent; a later call with a different object,
		// compared by identity, throws.
		if (this.signaler == null) this.signaler = signaler;
		if (this.signaler != signaler) throw new RuntimeException("Strange case when different signallers use the same SignalManager. Maybe we should talk about it for such expansion");
		signal(sig, args);
	}

	/**
	 * The listener gets this manager's stored signaler, not a caller-supplied one.
	 */
	public void signal(Comparable<?> sig, Object[] args) {
		SignalInfo i = signals.get(sig);
		if(i==null) throw new RuntimeException("Signal "+sig+" not found");
		i.signal(signaler, args);
	}

	public void registerSignalName(Comparable<?> sig){
		// Registering the same name twice on one manager throws, so registerNames can run only
		// once per manager.
		if(signals.containsKey(sig)) throw new RuntimeException("Signal "+sig+" already exists");
		SignalInfo i = new SignalInfo(sig);
		signals.put(sig, i);
	}

	public void register(Comparable<?> sig, SignalListener l){
		SignalInfo i = signals.get(sig);
		if(i==null) throw new RuntimeException("Signal "+sig+" not found");
		i.add(l);
	}

	public void unregister(Comparable<?> sig, SignalListener l){
		SignalInfo i = signals.get(sig);
		if(i==null) throw new RuntimeException("Signal "+sig+" not found");
		i.remove(l);
	}

	/**
	 * Only names already registered get the listener; names registered afterwards do not pick it
	 * up.
	 */
	public void registerAll(SignalListener l){
		for(Entry<Comparable<?>, SignalInfo> i : signals.entrySet()){
			i.getValue().add(l);
		}
	}

	public void unregisterAll(SignalListener l){
		for(Entry<Comparable<?>, SignalInfo> i : signals.entrySet()){
			i.getValue().remove(l);
		}
	}

	public interface SignalListener{
		public void onSignal(Object signaler, Comparable<?> sig, Object[] args);
	}

	static class SignalInfo{
		/**
		 * Weak references: a listener referenced only from here can be collected and then silently
		 * stops receiving signals.
		 */
		LinkedList<WeakReference<SignalListener>> listeners = new LinkedList<WeakReference<SignalListener>>();
		Comparable<?> signalName;


		public SignalInfo(Comparable<?> signalName) {
			this.signalName = signalName;
		}

		public void signal(Object signaler, Object[] args) {
			boolean bListenersCleaned = false;
			for(WeakReference<SignalListener> w : listeners){
				SignalListener l = w.get();
				if (l!=null) l.onSignal(signaler, signalName, args);
				else bListenersCleaned = true;
			}
			// The list is pruned only when a cleared reference was actually met during this
			// dispatch.
			if(bListenersCleaned) cleanList();

		}

		// removes references cleared by GC
		public void cleanList(){
			// A null argument matches no live listener, so only cleared references are removed.
			remove(null);
		}

		public boolean contains(SignalListener l){
			for(WeakReference<SignalListener> w : listeners){
				SignalListener wl = w.get();
				if(wl != null)
					if( l.equals(wl) ) return true;
			}
			return false;
		}

		public void add(SignalListener l){
			if(!contains(l)) listeners.add(new WeakReference<SignalManager.SignalListener>(l));
		}

		/**
		 * removes reference to given listener
		 * Also removes null refs cause they got cleared by GC
		 */
		public void remove(SignalListener l){
			Iterator<WeakReference<SignalManager.SignalListener>> i = listeners.iterator();
			while(i.hasNext()){
				WeakReference<SignalListener> cur = i.next();
				if(cur.get()==null) i.remove(); // null ref means it got cleaned
				else if(l!=null && cur.get().equals(l))
					i.remove();
			}
		}
	}

	Map<Comparable<?>, SignalInfo> signals = new TreeMap<Comparable<?>, SignalInfo>();

	/**
	 * Floating values truncate toward zero through intValue, e.g. 2.9f gives 2 and -2.9 gives -2;
	 * any other type, including null, throws.
	 */
	public static int toInt(Object i){
		final int r;
		if(i instanceof Integer)
			r = ((Integer)i).intValue();
		else if(i instanceof Float)
			r = ((Float)i).intValue();
		else if(i instanceof Double)
			r = ((Double)i).intValue();
		else
			throw new RuntimeException("Could not convert object to int "+i);

		return r;
	}
}
