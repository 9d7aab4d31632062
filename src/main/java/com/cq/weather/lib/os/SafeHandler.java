/*
 * Wraps an Android Handler so posted Runnables can be cancelled through the Runnable that was
 * passed in. Each post creates a TaskNode, linked under one shared lock into a list headed by the
 * sentinel queue node, and the Handler receives the node's TaskRunnable wrapper. removeCallbacks
 * finds the task's node, unlinks it and removes its wrapper from the Handler; a wrapper that runs
 * unlinks its node before running the task. Messages go straight to the inner CallbackHandler,
 * which forwards them to a weakly held Handler.Callback.
 */
package com.cq.weather.lib.os;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Removing the active runnable when calls {@link #removeCallbacks(Runnable)}.
 * Once the active runnable is invoked, the reference to it is removed immediately.
 */
public class SafeHandler
{

   /**
    * Shared by the sentinel and every node so list edits are atomic; it must be reentrant because
    * findAndUnlink calls unlink while already holding it.
    */
   public Lock lock = new ReentrantLock();

   /**
    * Doubly linked list entry; while linked, the list keeps the node, and through it the task and
    * wrapper, reachable.
    */
   public static class TaskNode
   {

      @NonNull
      public Lock lock;
      @NonNull
      public final Runnable task;
      @NonNull
      public final TaskRunnable wrapper;
      @Nullable
      public TaskNode prev;
      @Nullable
      public TaskNode next;


      public TaskNode(@NonNull Lock lock, @NonNull Runnable task)
      {
         this.task = task;
         this.lock = lock;
         // The wrapper points back to the task and node only weakly, so a message left in the
         // Handler keeps neither alive once the node is unlinked.
         this.wrapper = new TaskRunnable(new WeakReference<>(task), new WeakReference<>(this));
      }

      /**
       * Inserts right after this node; called on the sentinel, it puts new tasks at the front, so
       * the list runs from newest to oldest.
       */
      public void insert(@NonNull TaskNode node)
      {
         lock.lock();
         try
         {
            if (this.next != null)
            {
               this.next.prev = node;
            }
            node.next = this.next;
            this.next = node;
            node.prev = this;
         }
         finally
         {
            lock.unlock();
         }
      }

      /**
       * Compares by identity and scans from the newest node, so when one Runnable is posted
       * several times, each call removes only its latest posting; returns null if the task is not
       * found.
       */
      @Nullable
      public TaskRunnable findAndUnlink(Runnable task)
      {
         lock.lock();
         try
         {
            TaskNode curr = this.next;
            while (curr != null)
            {
               if (curr.task == task)
               {
                  return curr.unlink();
               }
               curr = curr.next;
            }
         }
         finally
         {
            lock.unlock();
         }
         return null;
      }

      /**
       * On a node that is already unlinked, prev and next are null, so the call only returns the
       * wrapper.
       */
      public TaskRunnable unlink()
      {
         lock.lock();
         try
         {
            if (prev != null)
            {
               prev.next = next;
            }
            if (next != null)
            {
               next.prev = prev;
            }
            prev = null;
            next = null;
         }
         finally
         {
            lock.unlock();
         }
         return this.wrapper;
      }

   }

   /**
    * Sentinel head with no task; it is never unlinked, and entries hang only from its next chain.
    */
   @VisibleForTesting
   public final TaskNode queue;

   public final CallbackHandler handler;

   /**
    * Handler that passes messages to a weakly held callback; without one, or once it has been
    * collected, messages are dropped.
    */
   public static class CallbackHandler extends Handler
   {
      public final WeakReference<Callback> callbackRef;

      public CallbackHandler(WeakReference<Callback> callbackRef)
      {
         this.callbackRef = callbackRef;
      }

      public CallbackHandler()
      {
         this.callbackRef = null;
      }

      public CallbackHandler(Looper looper)
      {
         super(looper);
         this.callbackRef = null;
      }

      @Override
      public void handleMessage(@NonNull Message msg)
      {
         if (this.callbackRef == null)
         {
            return;
         }
         Callback callback = this.callbackRef.get();
         if (callback == null)
         {
            return;
         }
         callback.handleMessage(msg);
      }
   }

   public static class TaskRunnable implements Runnable
   {
      public final WeakReference<Runnable> taskRef;
      public final WeakReference<TaskNode> nodeRef;

      public TaskRunnable(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef)
      {
         this.taskRef = taskRef;
         this.nodeRef = nodeRef;
      }

      @Override
      public void run()
      {
         // Unlinks the node before running, so the task's entry is gone even if the task throws or
         // posts itself again; if the task object has been collected, nothing runs.
         Runnable r = this.taskRef.get();
         TaskNode node = nodeRef.get();
         if (node != null)
         {
            node.unlink();
         }
         if (r != null)
         {
            r.run();
         }
      }
   }

   /**
    * The no-argument Handler constructor binds to the constructing thread's Looper, so that thread
    * must have one.
    */
   public SafeHandler()
   {
      // Uses a null task only for the sentinel; nodes created by wrap hold real tasks.
      this.queue = new TaskNode(lock,null);
      this.handler = new CallbackHandler();
   }

   public SafeHandler(@Nullable Handler.Callback callback)
   {
      this.queue = new TaskNode(lock,null);
      this.handler = new CallbackHandler(new WeakReference<>(callback));
   }

   public SafeHandler(@NonNull Looper looper)
   {
      this.queue = new TaskNode(lock,null);
      this.handler = new CallbackHandler(looper);
   }

   /**
    * Creates a new node each time, even for a Runnable already posted, so each posting can be
    * cancelled on its own.
    */
   public final TaskRunnable wrap(@NonNull Runnable task)
   {
      if (task == null)
      {
         throw new NullPointerException("Runnable can't be null");
      }

      TaskNode node = new TaskNode(lock,task);
      queue.insert(node);
      return node.wrapper;
   }

   public final boolean post(@NonNull Runnable r)
   {
      return this.handler.post(wrap(r));
   }

   public final boolean postDelayed(Runnable r, long delayMillis)
   {
      return this.handler.postDelayed(wrap(r), delayMillis);
   }

   /**
    * Does nothing for a Runnable that is not queued, including one that has already run.
    */
   public final void removeCallbacks(Runnable r)
   {
      TaskRunnable wrapper = queue.findAndUnlink(r);
      if (wrapper != null)
      {
         handler.removeCallbacks(wrapper);
      }
   }

   /**
    * Bypasses the task list; the message reaches a callback only when the Callback constructor was
    * used.
    */
   public final boolean sendEmptyMessage(int what)
   {
      return handler.sendEmptyMessage(what);
   }

   public final boolean sendEmptyMessageDelayed(int what, long delayMillis)
   {
      return handler.sendEmptyMessageDelayed(what, delayMillis);
   }

}
