/*
 * Chooses which port to try from a candidate list: select settles the empty, single-port and
 * already-listed cases itself, and otherwise dispatches on the constant's number to sequence,
 * random or cache-ordered selection. Optimized reorders the list from NetPortCache outcomes before
 * taking its head.
 */
package com.velravik.sdk.netport;

import java.util.List;
import java.util.Random;

public enum  NetPortPolicy {
        Sequence(0),
        Random(1),
        Optimized(2);

        private final int mNumPolicy;
        /**
         * Created on the first randomSelect and shared by all callers of that constant, since each
         * enum constant is a single instance.
         */
        private Random mRandom;

        NetPortPolicy(int numPolicy) {
                mNumPolicy = numPolicy;
        }

        public int select(String ssid, List<Integer> ports, int orginalPort) {
                int port;
                // A null or empty list gives -1, the same value as NetPortManager.ERROR_PORT.
                if (isListEmpty(ports)) {
                        port = -1;
                } else if (ports.size() == 1) {
                        port = ports.get(0);
                } else if (ports.indexOf(orginalPort) == -1) {
                        switch (mNumPolicy) {
                                case 0:
                                // Numbers other than 1 and 2 fall back to sequence selection.
                                default:
                                        port = sequenceSelect(ssid, ports);
                                        break;
                                case 1:
                                        port = randomSelect(ssid, ports);
                                        break;
                                case 2:
                                        port = optimizedSelect(ssid, ports);
                                        break;
                        }
                } else {
                        port = orginalPort;
                }
                return port;
        }

        /**
         * Moves cached usable ports to the front and known failed ports to the end,
         * then selects the first port.
         */
        private int optimizedSelect(String ssid, List<Integer> ports) {
                NetPortCache cache = NetPortCache.get();
                List<Integer> usablePorts = cache.getUsablePorts(ssid);

                List<Integer> failedPorts = cache.getFailedPorts(ssid);
                // sort reorders the caller's list in place, so the list passed to select changes
                // order too.
                ports = sort(ports, usablePorts, failedPorts);
                return sequenceSelect(ssid, ports);
        }

        /**
         * Failed ports move to the end in their listed order, then each usable port moves to the
         * front, so the last usable one ends first. E.g. ports [443, 8443, 80], failed [443],
         * usable [80, 8443]: failed pass gives [8443, 80, 443], usable pass gives [80, 8443, 443]
         * then [8443, 80, 443], and 8443 is selected.
         */
        private List<Integer> sort(List<Integer> ports, List<Integer> usablePorts, List<Integer> failedPorts) {
                if (!isListEmpty(ports)) {
                        if (!isListEmpty(failedPorts)) {
                                for (int failedPort : failedPorts) {
                                        // indexOf takes the boxed port and remove(int) deletes by
                                        // position, so the port value is never mistaken for an
                                        // index.
                                        int index = ports.indexOf(failedPort);
                                        if (index != -1) {
                                                ports.remove(index);
                                                ports.add(failedPort);
                                        }
                                }
                        }

                        if (!isListEmpty(usablePorts)) {
                                for (int usablePort : usablePorts) {
                                        int index = ports.indexOf(usablePort);
                                        if (index != -1) {
                                                ports.remove(index);
                                                ports.add(0, usablePort);
                                        }
                                }
                        }
                }
                return ports;
        }

        private boolean isListEmpty(List ports) {
                return NetPortUtil.isListEmpty(ports);
        }

        private int randomSelect(String ssid, List<Integer> ports) {
                if (mRandom == null) {
                        mRandom = new Random();
                }

                // nextInt(size) gives an index from 0 to size-1; size is at least 2 here because
                // select handles shorter lists first.
                int index = mRandom.nextInt(ports.size());
                return ports.get(index);
        }

        /**
         * Select first port as default
         */
        private int sequenceSelect(String ssid, List<Integer> ports) {
                return ports == null || ports.isEmpty() ? -1 : ports.get(0);
        }
}
